package ru.dalvoza.analytics.data.db

import java.util.concurrent.Callable

internal class UpdateEventsCallable(
    private val dao: EventDaoImpl,
    private val entities: List<DalvozaAnalyticsEvent>
) : Callable<Any> {
    override fun call(): Any? {
        val database = dao.database
        database.c()
        try {
            val insertAdapter = dao.updateAdapter
            val stmt = insertAdapter.a()
            try {
                // One statement is reused for every entity. An empty list executes nothing.
                entities.forEach {
                    insertAdapter.e(stmt, it)
                    stmt.P()
                }
            } finally {
                insertAdapter.d(stmt)
            }
            // Reached only if every entity succeeded. An exception skips straight to j() in
            // finally.
            database.n()
            return null
        } finally {
            database.j()
        }
    }
}
