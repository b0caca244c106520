package com.galrifen.documentreaderapp.ui.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.HistoryDao

/**
 * The history database. Its implementation is AppDatabase_Impl, which Room.databaseBuilder finds
 * by name; callers reach it on any thread, the main thread included.
 */
@Database(entities = [History::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getHistoryDao(): HistoryDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "history_database")
                    .allowMainThreadQueries()
                    .build().also { instance = it }
            }
    }
}
