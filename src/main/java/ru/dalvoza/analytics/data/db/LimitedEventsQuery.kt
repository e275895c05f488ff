/*
 * Runs the limited events query when RxRoom calls it and maps each cursor row to a
 * DalvozaAnalyticsEvent. Column positions are looked up once before the loop. The date column is
 * parsed with the server date format, and the query object is kept until this callable is
 * finalized.
 */
package ru.dalvoza.analytics.data.db

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import java.util.concurrent.Callable
import org.threeten.bp.ZonedDateTime

internal class LimitedEventsQuery(
    private val dao: EventDaoImpl,
    private val query: RoomSQLiteQuery
) : Callable<List<DalvozaAnalyticsEvent>> {
    override fun call(): List<DalvozaAnalyticsEvent> {
        val database = dao.database
        // Passing false asks Room not to copy the cursor into memory before it is returned.
        val cursor = androidx.room.util.query(database, query, false)
        try {
            // Indexes are resolved by column name, so column order in the table does not matter. A
            // missing column throws before any row is read.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val dateTimeIndex = getColumnIndexOrThrow(cursor, "date_time")
            val parametersIndex = getColumnIndexOrThrow(cursor, "parameters")
            // Sized from the cursor's row count, so the list does not grow while rows are added.
            return ArrayList<DalvozaAnalyticsEvent>(cursor.count).apply {
                while (cursor.moveToNext()) {
                    // A null date_time stops the whole query with IllegalStateException, so one
                    // bad row fails the read for every row. A non-null value is parsed with
                    // serverDateFormat into a ZonedDateTime.
                    add(
                        DalvozaAnalyticsEvent(
                            id = cursor.getLong(idIndex),
                            uuid = cursor.getString(uuidIndex),
                            name = cursor.getString(nameIndex),
                            dateTime = (if (cursor.isNull(dateTimeIndex)) null else cursor.getString(
                                dateTimeIndex
                            ))?.let { value ->
                                dao.converters.dateFormats.serverDateFormat
                                    .parse(value, ZonedDateTime.FROM)
                            } ?: error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL."),
                            parametersJson = cursor.getString(parametersIndex)
                        )
                    )
                }
            }
        } finally {
            // Closes the cursor on both success and failure.
            cursor.close()
        }
    }

    /**
     * The query goes back to Room's pool only when this callable is garbage collected, so it stays
     * bound while RxRoom may still call this callable.
     */
    protected fun finalize() {
        query.release()
    }
}
