/*
 * Query listener that ignores every string, the initial callback of ShopsSearchView.
 */
package ru.dalvoza.shops

object OnQueryChangedDefault : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
