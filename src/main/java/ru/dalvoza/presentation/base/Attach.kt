package ru.dalvoza.presentation.base

import androidx.fragment.app.Fragment

/**
 * Like FragmentUtils.attachDummy: the argument is ignored and calling it has no effect.
 */
@Suppress("UNUSED_PARAMETER")
fun Fragment.attach(dummy: Any) {
}
