/*
 * Maps an integer resource id to a text label.
 */
package ru.dalvoza.navgroup

interface LabelProvider {
    fun labelFor(resId: Int): String
}
