package ru.dalvoza

import androidx.fragment.app.Fragment
import androidx.fragment.app.n_2

/**
 * Supplies a fragment together with the manager a caller works through.
 */
interface FragmentHost {

    fun getFragmentManager(): n_2

    fun getFragment(): Fragment
}
