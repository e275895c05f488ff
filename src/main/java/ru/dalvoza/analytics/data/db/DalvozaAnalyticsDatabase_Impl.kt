package ru.dalvoza.analytics.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

internal class DalvozaAnalyticsDatabase_Impl : DalvozaAnalyticsDatabase() {
  /**
   * The DAO is built on the first eventsDao() call and shared afterwards.
   */
  private val eventsDao: Lazy<DalvozaAnalyticsEventsDao> = lazy {
    DalvozaAnalyticsEventsDao_Impl(this)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Only the events table is tracked. There are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "events")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): w2.c_2 {
    // Schema version 1.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun a(db: FrameworkSQLiteDatabase) {
        db.H("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `date_time` TEXT NOT NULL, `parameters` TEXT NOT NULL)")
        db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash stored here must equal the first hash passed to RoomOpenHelper below. Otherwise
        // Room treats the schema as changed without a migration.
        db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24d2d90dd639b04a5b7c15cfd6a5e7dc')")
      }

      override fun b(db: FrameworkSQLiteDatabase) {
        // All stored events are lost. Registered callbacks get no notice here.
        db.H("DROP TABLE IF EXISTS `events`")
        val _callbacks = f
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // registered callbacks have nothing to do here
          }
        }
      }

      override fun c(db: FrameworkSQLiteDatabase) {
        val _callbacks = f
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // registered callbacks have nothing to do here
          }
        }
      }

      // The handle is stored and k runs before registered callbacks see the opened database.
      override fun d(db: FrameworkSQLiteDatabase) {
        a = db
        k(db)
        val _callbacks = f
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.a(db)
          }
        }
      }

      override fun e(db: FrameworkSQLiteDatabase) {
        // Do nothing
      }

      override fun f(db: FrameworkSQLiteDatabase) {
        t2.b_2.a(db)
      }

      // The on-disk events table must match these five NOT NULL columns exactly. Any difference
      // fails the open with an Expected/Found message.
      override fun g(db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsEvents = HashMap<String, t2.d_2.a_2>(5)
        _columnsEvents.put("id", t2.d_2.a_2(1, 1, "id", "INTEGER", null, true))
        _columnsEvents.put("uuid", t2.d_2.a_2(0, 1, "uuid", "TEXT", null, true))
        _columnsEvents.put("name", t2.d_2.a_2(0, 1, "name", "TEXT", null, true))
        _columnsEvents.put("date_time", t2.d_2.a_2(0, 1, "date_time", "TEXT", null, true))
        _columnsEvents.put("parameters", t2.d_2.a_2(0, 1, "parameters", "TEXT", null, true))
        // No foreign keys or indices are expected, so either one existing on disk fails
        // validation.
        val _foreignKeysEvents = HashSet<Nothing>(0)
        val _indicesEvents = HashSet<Nothing>(0)
        val _infoEvents = t2.d_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
        val _existingEvents = t2.d_2.b_2.a(db, "events")
        if (!_infoEvents.equals(_existingEvents)) {
          return RoomOpenHelper.ValidationResult("events(ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent).\n" +
                  " Expected:\n" + _infoEvents + "\n" +
                  " Found:\n" + _existingEvents, false)
        }
        return RoomOpenHelper.ValidationResult(null, true)
      }
    }, "24d2d90dd639b04a5b7c15cfd6a5e7dc", "3c9b339fb02d8457f012a5cbbc24bf43")
    val _sqliteConfig = w2.c_2.b_2(config.a, config.b, _openCallback, false, false)
    val _helper = config.c.a(_sqliteConfig)
    return _helper
  }

  /**
   * There are no auto-migrations, and none require a spec.
   */
  override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<out Any>, Any>): List<Any> {
    val _autoMigrations = ArrayList<Any>()
    return _autoMigrations
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
    val _requiredAutoMigrationSpecs = HashSet<Class<Any>>()
    return _requiredAutoMigrationSpecs
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    // The DAO declares no required type converters.
    _typeConvertersMap.put(DalvozaAnalyticsEventsDao::class.java, emptyList())
    return _typeConvertersMap
  }

  override fun eventsDao(): DalvozaAnalyticsEventsDao = eventsDao.value
}
