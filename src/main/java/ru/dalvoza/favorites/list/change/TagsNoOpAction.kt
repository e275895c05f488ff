/*
 * No-argument callback for the tags stream that does nothing.
 */
package ru.dalvoza.favorites.list.change

internal object TagsNoOpAction : () -> Unit {
    override fun invoke() {}
}
