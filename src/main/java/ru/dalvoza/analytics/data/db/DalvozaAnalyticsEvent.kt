/*
 * Room entity for one stored event. An id of 0 lets the insert statement's nullif have the
 * database assign a new autoincrement id.
 */
package ru.dalvoza.analytics.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.ZonedDateTime

@Entity(tableName = TABLE_NAME)
data class DalvozaAnalyticsEvent(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val uuid: String,
    val name: String,
    @ColumnInfo(name = "date_time")
    val dateTime: ZonedDateTime,
    @ColumnInfo(name = "parameters")
    val parametersJson: String
)
