// Stand-in for androidx.room runtime (no jar on Maven Central): what a generated database needs to open its helper.
package androidx.room

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class DatabaseConfiguration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val sqliteOpenHelperFactory: SupportSQLiteOpenHelper.Factory,
    @JvmField val callbacks: List<RoomDatabase.Callback>?,
    @JvmField val requireMigration: Boolean,
)
