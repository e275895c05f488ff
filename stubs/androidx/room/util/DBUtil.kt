// Stand-in for androidx.room runtime (no jar on Maven Central): runs a DAO query on the database; drops FTS sync triggers before a migration.
@file:JvmName("DBUtil")
package androidx.room.util

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal? = null): Cursor =
    db.query(sqLiteQuery, signal)

fun dropFtsSyncTriggers(db: FrameworkSQLiteDatabase) {
    val triggers = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
        buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
    }
    for (trigger in triggers) {
        if (trigger.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS `" + trigger.replace("`", "``") + "`")
        }
    }
}
