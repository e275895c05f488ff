/*
 * Dispose callback for the tags stream that does nothing.
 */
package ru.dalvoza.favorites.list.change

internal object TagsDisposeAction : () -> Unit {
    override fun invoke() {}
}
