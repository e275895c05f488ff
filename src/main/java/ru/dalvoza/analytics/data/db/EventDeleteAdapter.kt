/*
 * Deletes events by primary key. Only `id` is bound, so the other fields are ignored, and an id
 * missing from the table deletes nothing.
 */
package ru.dalvoza.analytics.data.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class EventDeleteAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<DalvozaAnalyticsEvent>(database) {

    override fun createQuery(): String =
        "DELETE FROM `events` WHERE `id` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: DalvozaAnalyticsEvent) {
        statement.bindLong(1, entity.id)
    }
}
