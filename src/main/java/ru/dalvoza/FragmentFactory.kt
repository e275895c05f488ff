/*
 * Creates a single Fragment, taking no arguments.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment

interface FragmentFactory {
    fun create(): Fragment
}
