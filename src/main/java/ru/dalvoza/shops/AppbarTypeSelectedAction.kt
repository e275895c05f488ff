/*
 * Callback bound to one view type; each call switches the fragment to that type.
 */
package ru.dalvoza.shops

import ru.dalvoza.ShopsViewType

class AppbarTypeSelectedAction(private val fragment: ShopsFragment, private val type: ShopsViewType) : () -> Unit {
    override fun invoke() {
       fragment.setViewType(type)
    }
}
