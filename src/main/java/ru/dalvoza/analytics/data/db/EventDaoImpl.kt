package ru.dalvoza.analytics.data.db

import androidx.room.RoomDatabase
import androidx.room.r_2
import androidx.room.s
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.single.SingleCreate

@Suppress("UNCHECKED_CAST")
internal class EventDaoImpl(db: DalvozaAnalyticsDatabase_Impl) : EventDao() {

    override fun getEvents(limit: Int): SingleCreate<List<DalvozaAnalyticsEvent>> {
        // The argument count 1 matches the single placeholder, which receives limit.
        val query = r_2.a_2.a(1, "SELECT * FROM events LIMIT ?")
        query.h0(1, limit.toLong())
        // The query is built once per getEvents call and is shared by every subscription to the
        // returned Single.
        return SingleCreate<List<DalvozaAnalyticsEvent>>(s(LimitedEventsQuery(this, query)))
    }

    val database: RoomDatabase = db
    val insertionAdapter = EventInsertAdapter(db, this)
    val updateAdapter = EventDeleteAdapter(db)
    val converters = Converters()

    /**
     * The callable returns null, so completion carries no value.
     */
    override fun insertEvents(items: List<DalvozaAnalyticsEvent>): CompletableFromCallable {
        return CompletableFromCallable(InsertEventsCallable(this, items))
    }

    override fun updateEvents(items: List<DalvozaAnalyticsEvent>): CompletableFromCallable {
        return CompletableFromCallable(UpdateEventsCallable(this, items))
    }

    override fun countEvents(): SingleCreate<Long> {
        // The argument count is 0 because this statement has no placeholders.
        val query = r_2.a_2.a(0, "SELECT COUNT(*) FROM events")
        return SingleCreate<Long>(s(FirstLongQuery(this, query)))
    }
}
