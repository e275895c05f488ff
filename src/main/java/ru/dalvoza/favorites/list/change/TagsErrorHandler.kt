/*
 * Error callback for the tags stream that drops every error.
 */
package ru.dalvoza.favorites.list.change

internal object TagsErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
