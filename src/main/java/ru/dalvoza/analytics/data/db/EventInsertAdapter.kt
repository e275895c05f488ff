/*
 * Binds one event into an INSERT OR ABORT on `events`. nullif turns an id of 0 into NULL, so
 * SQLite assigns the next autoincrement id. A nonzero id is inserted as given, and a duplicate
 * aborts the statement with a constraint error. dateTime is stored as text formatted by
 * serverDateFormat from the DAO's converters.
 */
package ru.dalvoza.analytics.data.db

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

internal class EventInsertAdapter(
    database: DalvozaAnalyticsDatabase_Impl,
    private val adapter: EventDaoImpl
) : EntityInsertionAdapter<DalvozaAnalyticsEvent>(database) {

    override fun createQuery(): String {
        return "INSERT OR ABORT INTO `events` (`id`,`uuid`,`name`,`date_time`,`parameters`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, value: DalvozaAnalyticsEvent) {
        statement.bindLong(1, value.id)
        statement.bindString(2, value.uuid)
        statement.bindString(3, value.name)
        val converters = adapter.converters
        val dateFormats = converters.dateFormats
        val _tmp = value.dateTime
        val _tmpOrNull: String? = if (_tmp != null) {
            val formatter = dateFormats.serverDateFormat
            // A null serverDateFormat throws IllegalStateException with the message "formatter",
            // and nothing is inserted.
            checkNotNull(formatter) { "formatter" }
            formatter.format(_tmp)
        } else null
        if (_tmpOrNull == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpOrNull)
        }
        statement.bindString(5, value.parametersJson)
    }
}
