package ru.dalvoza.presentation.base

/**
 * FragmentUtils.attachDummy called on the fragment itself; like it, it has no effect.
 */
fun <P : BasePresenter2> ActionBarFragment<P>.attachDummy(dummy: Any) = FragmentUtils.attachDummy(this, dummy)
