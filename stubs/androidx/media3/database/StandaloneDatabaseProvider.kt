// Stand-in for androidx.media3 database (an AAR, not served as a jar): the database a cache keeps its index in, opened from the app's databases.
package androidx.media3.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** What a cache opens its index in; StandaloneDatabaseProvider's SQLiteOpenHelper gives the databases. */
interface DatabaseProvider

class StandaloneDatabaseProvider(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DATABASE_NAME, null, 1), DatabaseProvider {

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val DATABASE_NAME = "exoplayer_internal.db"
    }
}
