package ru.dalvoza.analytics.data.db

import androidx.room.EntityInsertionAdapter

internal class EventInsertAdapter(
    database: DalvozaAnalyticsDatabase_Impl,
    private val adapter: DalvozaAnalyticsEventsDao_Impl
) : EntityInsertionAdapter<DalvozaAnalyticsEvent>(database) {

    override fun createQuery(): String {
        // nullif turns id 0 into NULL so AUTOINCREMENT assigns the key. ABORT makes a duplicate id
        // fail the insert.
        return "INSERT OR ABORT INTO `events` (`id`,`uuid`,`name`,`date_time`,`parameters`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    override fun bind(statement: w2.f_2, value: DalvozaAnalyticsEvent) {
        statement.h0(1, value.id)
        statement.I(2, value.uuid)
        statement.I(3, value.name)
        val converters = adapter.converters
        val dateFormats = converters.dateFormats
        val _tmp = value.dateTime
        // Column 4 is NOT NULL in the schema, so binding NULL would make the insert fail.
        val _tmpOrNull: String? = if (_tmp != null) {
            // Text is written in the server date format.
            val formatter = dateFormats.serverDateFormat
            Wd.d_2.p(formatter, "formatter")
            formatter.format(_tmp)
        } else null
        if (_tmpOrNull == null) {
            statement.E0(4)
        } else {
            statement.I(4, _tmpOrNull)
        }
        statement.I(5, value.parametersJson)
    }
}
