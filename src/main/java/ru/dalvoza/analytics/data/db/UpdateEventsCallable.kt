/*
 * Updates a batch of events inside one transaction, so either every update is committed or, if any
 * statement throws, none is.
 */
package ru.dalvoza.analytics.data.db

import java.util.concurrent.Callable

internal class UpdateEventsCallable(
    private val dao: EventDaoImpl,
    private val entities: List<DalvozaAnalyticsEvent>
) : Callable<Any> {
    override fun call(): Any? {
        val database = dao.database
        database.beginTransaction()
        try {
            val insertAdapter = dao.updateAdapter
            // One statement from updateAdapter is reused for every entity and released in the
            // finally block below.
            val stmt = insertAdapter.acquire()
            try {
                entities.forEach {
                    insertAdapter.bind(stmt, it)
                    // The affected-row count is discarded, so an entity that matches no row
                    // changes nothing and raises no error.
                    stmt.executeUpdateDelete()
                }
            } finally {
                insertAdapter.release(stmt)
            }
            // Reached only if every entity succeeded. An exception skips straight to endTransaction() in
            // finally.
            database.setTransactionSuccessful()
            return null
        } finally {
            database.endTransaction()
        }
    }
}
