/*
 * Runs one Room query against the DAO's database and returns a single Long. The file also holds
 * TABLE_NAME, the table name the entity uses.
 */
package ru.dalvoza.analytics.data.db

import android.database.Cursor
import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal const val TABLE_NAME = "events"

// Reads the first column of the first row as a Long; an empty or null result is an error.
internal class FirstLongQuery(
    private val dao: EventDaoImpl,
    private val query: RoomSQLiteQuery
) : Callable<Long> {

    override fun call(): Long {
        val database: RoomDatabase = dao.database
        // false means the cursor is read directly rather than copied into memory first.
        val cursor: Cursor = androidx.room.util.query(database, query, false)
        try {
            val moveToFirst = cursor.moveToFirst()
            var result: Long? = null
            // A NULL value counts as no result. A COUNT(*) over an empty table returns a row
            // holding 0, so it yields 0L rather than an exception.
            if (moveToFirst && !cursor.isNull(0)) {
                result = cursor.getLong(0)
            }
            if (result == null) {
                throw EmptyResultSetException("Query returned empty result set: " + query.sql)
            }
            return result
        } finally {
            // In finally, so the cursor is closed even when the empty-result exception is thrown.
            cursor.close()
        }
    }

    /**
     * The query is not released after call, so call can run again. The query is released only when
     * this object is finalized.
     */
    protected fun finalize() {
        query.release()
    }
}
