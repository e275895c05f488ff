// Stand-in for androidx.sqlite (no jar on Maven Central): opens a database file and runs the create/upgrade/open callbacks.
package androidx.sqlite.db

import android.content.Context
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import java.io.Closeable

interface SupportSQLiteOpenHelper : Closeable {
    val databaseName: String?
    val writableDatabase: FrameworkSQLiteDatabase

    abstract class Callback(@JvmField val version: Int) {
        open fun onConfigure(db: FrameworkSQLiteDatabase) {}
        abstract fun onCreate(db: FrameworkSQLiteDatabase)
        abstract fun onUpgrade(db: FrameworkSQLiteDatabase, oldVersion: Int, newVersion: Int)
        open fun onDowngrade(db: FrameworkSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            throw android.database.sqlite.SQLiteException("Can't downgrade database from version $oldVersion to $newVersion")
        }
        open fun onOpen(db: FrameworkSQLiteDatabase) {}
    }

    class Configuration(
        @JvmField val context: Context,
        @JvmField val name: String?,
        @JvmField val callback: Callback,
        @JvmField val useNoBackupDirectory: Boolean = false,
        @JvmField val allowDataLossOnRecovery: Boolean = false,
    )

    fun interface Factory {
        fun create(configuration: Configuration): SupportSQLiteOpenHelper
    }
}
