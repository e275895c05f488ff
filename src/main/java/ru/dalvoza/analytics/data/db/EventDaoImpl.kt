/*
 * Implements the events DAO by handing each operation to its own Callable, which reads the
 * database, adapters and converters held here. Reads run through RxRoom Singles and writes through
 * CompletableFromCallable, so no SQL runs until something subscribes.
 */
package ru.dalvoza.analytics.data.db

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromCallable

@Suppress("UNCHECKED_CAST")
internal class EventDaoImpl(db: DalvozaAnalyticsDatabase_Impl) : EventDao() {

    override fun getEvents(limit: Int): Single<List<DalvozaAnalyticsEvent>> {
        // The row limit is bound as the single SQL argument, so getEvents(50) returns at most 50
        // rows.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM events LIMIT ?", 1)
        query.bindLong(1, limit.toLong())
        return RxRoom.createSingle(LimitedEventsQuery(this, query))
    }

    val database: RoomDatabase = db
    val insertionAdapter = EventInsertAdapter(db, this)
    /**
     * UpdateEventsCallable binds each entity to this adapter's statement and runs it with
     * executeUpdateDelete.
     */
    val updateAdapter = EventDeleteAdapter(db)
    val converters = Converters()

    override fun insertEvents(items: List<DalvozaAnalyticsEvent>): CompletableFromCallable {
        return CompletableFromCallable(InsertEventsCallable(this, items))
    }

    override fun updateEvents(items: List<DalvozaAnalyticsEvent>): CompletableFromCallable {
        return CompletableFromCallable(UpdateEventsCallable(this, items))
    }

    override fun countEvents(): Single<Long> {
        // Needs no arguments, so the query is acquired with zero bind slots.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM events", 0)
        return RxRoom.createSingle(FirstLongQuery(this, query))
    }
}
