/*
 * Lets a caller try to select, with success reported as a Boolean.
 */
package app.coroutines.select

interface SelectInstance<in T> {

    fun trySelect(idempotent: Any, finalResult: Any?): Boolean
}
