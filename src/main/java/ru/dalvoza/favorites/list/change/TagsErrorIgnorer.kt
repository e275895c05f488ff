/*
 * Error callback for the tags stream that ignores every error.
 */
package ru.dalvoza.favorites.list.change

internal object TagsErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
