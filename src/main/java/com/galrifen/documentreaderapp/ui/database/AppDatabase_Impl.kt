/*
 * Defines the Room database that owns a single History table and hands out its DAO.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates the schema, records the identity
 * hash, and checks on open that the on-disk History table matches the expected columns. The open
 * helper itself comes from the configured factory. createInvalidationTracker watches History so
 * that queries can be refreshed after writes. getHistoryDao lazily creates one HistoryDao_Impl per
 * database instance and caches it in a volatile field.
 */
package com.galrifen.documentreaderapp.ui.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.HistoryDao
import dao.HistoryDao_Impl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

public class AppDatabase_Impl : AppDatabase() {
    @Volatile
    @JvmField
    var _historyDao: HistoryDao_Impl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate is given schema version 1, and the two hash strings passed after it are
        // what RoomOpenHelper compares with the hash stored in room_master_table.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // mId is the only non-null column and the only key; the other five columns accept
                // null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_path` TEXT, `date` TEXT, `operation_type` TEXT, `bookmark` INTEGER, `isviewed` INTEGER)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at one row, so a
                // repeated create overwrites the stored hash rather than adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1b43c42379cc0b5e35f2937c0200549')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `History`")
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).javaClass
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).javaClass
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is assigned before the invalidation tracker is initialised, so the
                // tracker and any onOpen callbacks see an open handle.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // FTS sync triggers are removed before any migration runs, so they cannot fire
                // while tables change.
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // The expected History layout is built column by column and compared with what
            // TableInfo.read finds; any difference fails validation with a message that shows both
            // layouts.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsHistory: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                // The argument 1 marks mId as position 1 of the primary key; every other column
                // passes 0, meaning it is not part of the key.
                _columnsHistory.put("mId", TableInfo.Column("mId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHistory.put("file_path", TableInfo.Column("file_path", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHistory.put("date", TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHistory.put("operation_type", TableInfo.Column("operation_type", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHistory.put("bookmark", TableInfo.Column("bookmark", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHistory.put("isviewed", TableInfo.Column("isviewed", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The two empty sets declare that History is expected to have no foreign keys and
                // no indices, so an extra index on disk also fails the comparison.
                val _infoHistory: TableInfo = TableInfo("History", _columnsHistory, HashSet(0),
                        HashSet(0))
                val _existingHistory: TableInfo = TableInfo.read(db, "History")
                if (!_infoHistory.equals(_existingHistory)) {
                    return RoomOpenHelper.ValidationResult(false, ("History(com.galrifen.documentreaderapp.ui.database.History).\n"
                            + " Expected:\n" + _infoHistory + "\n" + " Found:\n" + _existingHistory))
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "e1b43c42379cc0b5e35f2937c0200549", "73d267d0b34822982d0dedc8cbd03348")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String,
                Set<String>>(0)
        // Only History is tracked, with no shadow tables and no views mapped onto it.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "History")
    }

    /**
     * Runs off the main thread only. It deletes the rows inside a transaction, and the finally
     * block always ends that transaction and checkpoints the WAL.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `History`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            MutableList<Migration> {
        val _autoMigrations: MutableList<Migration> = Arrays.asList<Migration>()
        return _autoMigrations
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
                List<Class<*>>>()
        // HistoryDao is registered with an empty converter list, so it needs no type converters
        // supplied at build time.
        _typeConvertersMap.put(HistoryDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Uses double-checked locking: the unsynchronised read covers the common case, and the
     * re-check inside synchronized keeps two threads from each building a HistoryDao_Impl.
     */
    override fun getHistoryDao(): HistoryDao {
        if (_historyDao != null) {
            return _historyDao!!
        } else {
            synchronized(this) {
                if (_historyDao == null) {
                    _historyDao = HistoryDao_Impl(this)
                }
                return _historyDao!!
            }
        }
    }
}
