/*
 * Room database holding a single `events` table at schema version 1. createOpenHelper wraps a
 * delegate in RoomOpenHelper, which drives the delegate's hooks. The hooks create tables on first
 * open, drop them on destructive migration and check the existing schema, then record the open
 * handle. The DAO is built lazily on first request and shared. clearAllTables empties the table
 * outside the main thread.
 */
package ru.dalvoza.analytics.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

internal class DalvozaAnalyticsDatabase_Impl : DalvozaAnalyticsDatabase() {
  /**
   * With the default synchronized lazy, concurrent first calls to eventsDao() share one
   * EventDaoImpl.
   */
  private val eventsDao: Lazy<EventDao> = lazy {
    EventDaoImpl(this)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Only the `events` table is tracked; with no shadow tables or views, both maps stay empty.
    // Writes to `events` notify invalidation observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "events")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The version passed here is compared with the stored database version. A mismatch goes
    // through the configured migrations or, if those allow it, through dropAllTables and then
    // createAllTables.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // The identity hash written into room_master_table must match the identity hash passed to
        // RoomOpenHelper below. Otherwise a later open sees the schema as changed.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `date_time` TEXT NOT NULL, `parameters` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24d2d90dd639b04a5b7c15cfd6a5e7dc')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        // All stored events are lost. Registered callbacks are notified of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `events`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // The handle is stored and the invalidation tracker is set up before registered callbacks see the opened database.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Do nothing
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Runs after each migration. Nothing here uses FTS, so no triggers are expected to exist.
        dropFtsSyncTriggers(db)
      }

      // Builds the expected shape of `events`: all five columns are NOT NULL, `id` is primary key
      // position 1 and the rest are 0, with no foreign keys or indices. It then compares that with
      // what the database reports. Any difference returns an invalid result with both shapes in
      // the message, and RoomOpenHelper refuses the open.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsEvents = HashMap<String, TableInfo.Column>(5)
        _columnsEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsEvents.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
        _columnsEvents.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsEvents.put("date_time", TableInfo.Column("date_time", "TEXT", true, 0, null, 1))
        _columnsEvents.put("parameters", TableInfo.Column("parameters", "TEXT", true, 0, null, 1))
        val _foreignKeysEvents = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEvents = HashSet<TableInfo.Index>(0)
        val _infoEvents = TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
        val _existingEvents = TableInfo.read(db, "events")
        if (!_infoEvents.equals(_existingEvents)) {
          return RoomOpenHelper.ValidationResult(false, "events(ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent).\n" +
                  " Expected:\n" + _infoEvents + "\n" +
                  " Found:\n" + _existingEvents)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "24d2d90dd639b04a5b7c15cfd6a5e7dc", "3c9b339fb02d8457f012a5cbbc24bf43")
    // The two false flags turn off the no-backup directory and data loss during recovery.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Empties the events table in one transaction, then checkpoints the log and vacuums the file.
   */
  override fun clearAllTables() {
    // Throws when called on the main thread, unless the database allows main-thread queries.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `events`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Sits in finally, so the checkpoint runs even when the DELETE failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open after the nested endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No auto-migrations are declared, so version changes depend only on the migrations supplied
   * through configuration.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = ArrayList<Migration>()
    return _autoMigrations
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _requiredAutoMigrationSpecs = HashSet<Class<out AutoMigrationSpec>>()
    return _requiredAutoMigrationSpecs
  }

  /**
   * Declares that EventDao needs no type converters supplied from outside.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(EventDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Each call returns the same lazily created DAO.
   */
  override fun eventsDao(): EventDao = eventsDao.value
}
