/*
 * Completion callback for the tags stream that does nothing.
 */
package ru.dalvoza.favorites.list.change

internal object TagsCompleteAction : () -> Unit {
    override fun invoke() {}
}
