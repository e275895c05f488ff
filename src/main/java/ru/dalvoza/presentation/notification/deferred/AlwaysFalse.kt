/*
 * Error mapper that turns any throwable into a false result.
 */
package ru.dalvoza.presentation.notification.deferred

internal object AlwaysFalse : (Throwable) -> Boolean {

    override fun invoke(error: Throwable) = false
}
