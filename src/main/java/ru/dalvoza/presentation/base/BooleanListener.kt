/*
 * Callback contract that is handed a single Boolean value on each change.
 */
package ru.dalvoza.presentation.base

interface BooleanListener {
    fun onChanged(value: Boolean)
}
