package com.galrifen.documentreaderapp.ui.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import dao.HistoryDao
import dao.HistoryDao_Impl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Room database implementation with one table, History, at schema version 1 (the 1 passed to the
 * delegate).
 */
public class AppDatabase_Impl : AppDatabase() {
    @Volatile
    @JvmField
    var _historyDao: HistoryDao_Impl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): Y0.c_2 {
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: Y0.b_2) {
                db.Q("CREATE TABLE IF NOT EXISTS `History` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_path` TEXT, `date` TEXT, `operation_type` TEXT, `bookmark` INTEGER, `isviewed` INTEGER)")
                db.Q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The hash written here must equal the first hash passed to RoomOpenHelper below.
                // Id 42 with INSERT OR REPLACE keeps a single row however often tables are
                // created.
                db.Q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1b43c42379cc0b5e35f2937c0200549')")
            }

            override fun dropAllTables(db: Y0.b_2) {
                db.Q("DROP TABLE IF EXISTS `History`")
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).javaClass
                    }
                }
            }

            override fun onCreate(db: Y0.b_2) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).javaClass
                    }
                }
            }

            override fun onOpen(db: Y0.b_2) {
                // The database is stored before the invalidation tracker is initialised and before
                // callbacks run, so both see an open database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).a(db)
                    }
                }
            }

            override fun onPreMigrate(db: Y0.b_2) {
                A1.d_2.m(db)
            }

            override fun onPostMigrate(db: Y0.b_2) {
            }

            // The expected History schema. Changing a History column means updating this map, the
            // CREATE statement and the schema version together. Otherwise this check fails with
            // the Expected and Found text below.
            override fun onValidateSchema(db: Y0.b_2): RoomOpenHelper.ValidationResult {
                val _columnsHistory: HashMap<String, W0.a_2.a_3> = HashMap<String, W0.a_2.a_3>(6)
                _columnsHistory.put("mId", W0.a_2.a_3(1, "mId", "INTEGER", null, true, 1))
                _columnsHistory.put("file_path", W0.a_2.a_3(0, "file_path", "TEXT",
                        null, false, 1))
                _columnsHistory.put("date", W0.a_2.a_3(0, "date", "TEXT", null, false, 1))
                _columnsHistory.put("operation_type", W0.a_2.a_3(0, "operation_type", "TEXT",
                        null, false, 1))
                _columnsHistory.put("bookmark", W0.a_2.a_3(0, "bookmark", "INTEGER",
                        null, false, 1))
                _columnsHistory.put("isviewed", W0.a_2.a_3(0, "isviewed", "INTEGER",
                        null, false, 1))
                val _infoHistory: W0.a_2 = W0.a_2("History", _columnsHistory, HashSet(0),
                        HashSet(0))
                val _existingHistory: W0.a_2 = W0.a_2.a(db, "History")
                if (!_infoHistory.equals(_existingHistory)) {
                    return RoomOpenHelper.ValidationResult(false, ("History(com.galrifen.documentreaderapp.ui.database.History).\n"
                            + " Expected:\n" + _infoHistory + "\n" + " Found:\n" + _existingHistory))
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "e1b43c42379cc0b5e35f2937c0200549", "73d267d0b34822982d0dedc8cbd03348")
        val _sqliteConfig: Y0.c_2.b_2 = Y0.c_2.b_2(config.a, config.b, _openCallback, false)
        return config.c.g(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables or views, so only History is tracked for invalidation.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String,
                Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "History")
    }

    override fun clearAllTables() {
        // Deleting every row blocks, so this refuses to run on the main thread.
        super.assertNotMainThread()
        val _db: Y0.b_2 = super.openHelper.l()
        try {
            super.beginTransaction()
            _db.Q("DELETE FROM `History`")
            super.setTransactionSuccessful()
        } finally {
            // The transaction ends in finally even if the DELETE throws. The checkpoint and
            // possible VACUUM then run on every path.
            super.endTransaction()
            _db.b0("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.c0()) {
                _db.Q("VACUUM")
            }
        }
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>):
            MutableList<V0.a_2> {
        val _autoMigrations: MutableList<V0.a_2> = Arrays.asList<V0.a_2>()
        return _autoMigrations
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
        val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
                List<Class<*>>>()
        _typeConvertersMap.put(HistoryDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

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
