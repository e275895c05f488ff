// Stand-in for androidx.sqlite.db.framework (no jar on Maven Central): opens databases through android.database.sqlite.SQLiteOpenHelper.
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

class FrameworkSQLiteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelper(configuration)
}

internal class FrameworkSQLiteOpenHelper(private val configuration: SupportSQLiteOpenHelper.Configuration) : SupportSQLiteOpenHelper {
    private val callback = configuration.callback
    private var wrapped: FrameworkSQLiteDatabase? = null

    private val delegate = object : SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
        override fun onConfigure(db: SQLiteDatabase) = callback.onConfigure(wrap(db))
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(wrap(db))
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(wrap(db), oldVersion, newVersion)
        override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onDowngrade(wrap(db), oldVersion, newVersion)
        override fun onOpen(db: SQLiteDatabase) = callback.onOpen(wrap(db))
    }

    @Synchronized
    private fun wrap(db: SQLiteDatabase): FrameworkSQLiteDatabase =
        wrapped ?: FrameworkSQLiteDatabase(db).also { wrapped = it }

    override val databaseName: String? get() = configuration.name

    override val writableDatabase: FrameworkSQLiteDatabase
        @Synchronized get() = wrap(delegate.writableDatabase)

    override fun close() {
        delegate.close()
        wrapped = null
    }
}
