/*
 * Base Moxy fragment that owns a scope name, which survives recreation through saved state, and
 * exposes the parent BaseFragment's scope name and a router taken from the parent fragment or the
 * activity. onCreate sets the name before anything else and registers the fragment. onDestroy
 * unregisters it and calls onScreenFinishing only when the screen is really closing.
 */
package ru.dalvoza.presentation.base.moxy

import results.FragmentRegistry
import app.navigation.RouterProvider
import app.navigation.RouterRoot
import android.os.Bundle
import androidx.annotation.LayoutRes
import moxy.MvpAppCompatFragment

/**
 * Разгоняем фрагмент, который сам является присоской как Moxy-вью, а для дочерних презенторов - как собственный скоуп
 */
@Suppress("LeakingThis")
open class BaseFragment : MvpAppCompatFragment {
    lateinit var fragmentScopeName: String


    /**
     * Null when there is no parent fragment or the parent is not a BaseFragment; computed once on
     * first read and then cached.
     */
    protected val parentScopeName: String? by lazy {
        val parent = super.getParentFragment()
        if (parent is BaseFragment) {
            return@lazy parent.fragmentScopeName
        }
        return@lazy null
    }

    open fun onScreenFinishing() {

    }

    val router: RouterRoot
        get() = (super.getParentFragment() as? RouterProvider ?: activity as RouterProvider).root


    constructor() : super()
    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    open fun onScopeInitialized() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored name keeps the same scope; a new one is the class name plus the hash, e.g.
        // MainFragment_42. It is set before the hook and super.onCreate so both can read it.
        fragmentScopeName = savedInstanceState?.getString(ARG_SCOPE_NAME) ?: (javaClass.simpleName + "_" + hashCode())
        onScopeInitialized()
        super.onCreate(savedInstanceState)
        FragmentRegistry.register(this)
    }

    final override fun onDestroy() {
        FragmentRegistry.fragments.remove(this)
        super.onDestroy()
        val isConfigChanging = activity?.isChangingConfigurations ?: false
        val isActivityFinishing = activity?.isFinishing ?: false

        // A rotation skips this; a finishing activity, or a closing screen without a configuration
        // change, runs it.
        if (isConfigChanging.not() && (isActivityFinishing || AbilityDelegate.isScreenClosing(this))) {
            onScreenFinishing()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_SCOPE_NAME, fragmentScopeName)
    }

    companion object {
        private const val ARG_SCOPE_NAME = "argument_scope_name"
    }

}
