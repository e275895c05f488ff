package ru.dalvoza.analytics.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

internal class DalvozaAnalyticsDatabase_Impl : DalvozaAnalyticsDatabase() {
  /**
   * The DAO is built on the first eventsDao() call and shared afterwards.
   */
  private val eventsDao: Lazy<EventDao> = lazy {
    EventDaoImpl(this)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Only the events table is tracked. There are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "events")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 1.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: FrameworkSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `date_time` TEXT NOT NULL, `parameters` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash stored here must equal the first hash passed to RoomOpenHelper below. Otherwise
        // Room treats the schema as changed without a migration.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24d2d90dd639b04a5b7c15cfd6a5e7dc')")
      }

      override fun dropAllTables(db: FrameworkSQLiteDatabase) {
        // All stored events are lost. Registered callbacks get no notice here.
        db.execSQL("DROP TABLE IF EXISTS `events`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // registered callbacks have nothing to do here
          }
        }
      }

      override fun onCreate(db: FrameworkSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // registered callbacks have nothing to do here
          }
        }
      }

      // The handle is stored and the invalidation tracker is set up before registered callbacks see the opened database.
      override fun onOpen(db: FrameworkSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: FrameworkSQLiteDatabase) {
        // Do nothing
      }

      override fun onPostMigrate(db: FrameworkSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // The on-disk events table must match these five NOT NULL columns exactly. Any difference
      // fails the open with an Expected/Found message.
      override fun onValidateSchema(db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsEvents = HashMap<String, TableInfo.Column>(5)
        _columnsEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsEvents.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
        _columnsEvents.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsEvents.put("date_time", TableInfo.Column("date_time", "TEXT", true, 0, null, 1))
        _columnsEvents.put("parameters", TableInfo.Column("parameters", "TEXT", true, 0, null, 1))
        // No foreign keys or indices are expected, so either one existing on disk fails
        // validation.
        val _foreignKeysEvents = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEvents = HashSet<TableInfo.Index>(0)
        val _infoEvents = TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
        val _existingEvents = TableInfo.read(db, "events")
        if (!_infoEvents.equals(_existingEvents)) {
          return RoomOpenHelper.ValidationResult("events(ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent).\n" +
                  " Expected:\n" + _infoEvents + "\n" +
                  " Found:\n" + _existingEvents, false)
        }
        return RoomOpenHelper.ValidationResult(null, true)
      }
    }, "24d2d90dd639b04a5b7c15cfd6a5e7dc", "3c9b339fb02d8457f012a5cbbc24bf43")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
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
    _typeConvertersMap.put(EventDao::class.java, emptyList())
    return _typeConvertersMap
  }

  override fun eventsDao(): EventDao = eventsDao.value
}
