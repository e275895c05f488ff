package ru.dalvoza.analytics.data.db

import androidx.room.RoomDatabase

/**
 * The database the analytics events wait in until they are uploaded.
 */
abstract class DalvozaAnalyticsDatabase : RoomDatabase() {
    abstract fun eventsDao(): EventDao

    fun analyticsEventDao(): EventDao = eventsDao()
}
