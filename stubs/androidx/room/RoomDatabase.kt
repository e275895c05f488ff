// Stand-in for androidx.room runtime (no jar on Maven Central): base of a generated database; owns the open helper and transactions.
package androidx.room

import android.content.Context
import android.database.Cursor
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

abstract class RoomDatabase {

    /** Set by the generated open callback once the database is open. */
    @JvmField
    protected var mDatabase: FrameworkSQLiteDatabase? = null

    @JvmField
    protected var mCallbacks: List<Callback>? = null

    private lateinit var openHelper: SupportSQLiteOpenHelper
    lateinit var invalidationTracker: InvalidationTracker
        private set

    protected abstract fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper
    protected abstract fun createInvalidationTracker(): InvalidationTracker
    abstract fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<out Any>, Any>): List<Any>
    abstract fun getRequiredAutoMigrationSpecs(): Set<Class<Any>>
    protected abstract fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>>

    open fun init(configuration: DatabaseConfiguration) {
        mCallbacks = configuration.callbacks
        invalidationTracker = createInvalidationTracker()
        openHelper = createOpenHelper(configuration)
    }

    protected fun internalInitInvalidationTracker(db: FrameworkSQLiteDatabase) {
        invalidationTracker.internalInit(db)
    }

    fun compileStatement(sql: String): SupportSQLiteStatement = openHelper.writableDatabase.compileStatement(sql)

    @JvmOverloads
    fun query(query: SupportSQLiteQuery, signal: CancellationSignal? = null): Cursor =
        openHelper.writableDatabase.query(query)

    fun beginTransaction() = openHelper.writableDatabase.beginTransaction()

    fun setTransactionSuccessful() = openHelper.writableDatabase.setTransactionSuccessful()

    fun endTransaction() = openHelper.writableDatabase.endTransaction()

    fun close() = openHelper.close()

    abstract class Callback {
        open fun onCreate(db: FrameworkSQLiteDatabase) {}
        open fun onOpen(db: FrameworkSQLiteDatabase) {}
    }

    class Builder<T : RoomDatabase> internal constructor(
        private val context: Context,
        private val klass: Class<T>,
        private val name: String?,
    ) {
        private val callbacks = ArrayList<Callback>()
        private var requireMigration = true
        private var factory: SupportSQLiteOpenHelper.Factory? = null

        fun addCallback(callback: Callback) = apply { callbacks.add(callback) }
        fun fallbackToDestructiveMigration() = apply { requireMigration = false }
        fun openHelperFactory(factory: SupportSQLiteOpenHelper.Factory?) = apply { this.factory = factory }

        fun build(): T {
            val configuration = DatabaseConfiguration(
                context.applicationContext ?: context,
                name,
                factory ?: Room.defaultFactory(),
                callbacks.toList(),
                requireMigration,
            )
            val db = Room.getGeneratedImplementation(klass)
            db.init(configuration)
            return db
        }
    }
}
