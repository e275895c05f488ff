package ru.dalvoza.presentation.base

import androidx.fragment.app.Fragment

/**
 * Like FragmentUtils.attachDummy: both arguments are ignored and calling it has no effect.
 */
@Suppress("UNUSED_PARAMETER")
fun installFragmentCallback(fragment: Fragment, dummy: Any) {
}
