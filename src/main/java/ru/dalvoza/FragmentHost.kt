/*
 * Supplies a fragment together with the FragmentManager meant to handle it.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentHost {

    fun getFragmentManager(): FragmentManager

    fun getFragment(): Fragment
}
