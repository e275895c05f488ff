package ru.dalvoza.auth.router

import androidx.lifecycle.LifecycleOwner
import app.navigation.Router

/**
 * Starts the customer sign-in flow and reports its outcome. Looked up in the feature registry.
 */
interface CustomerAuthFlowRouter {

    /**
     * Opens the sign-in dialog over the screen of [router]. [onResult] gets this flow's outcome
     * once; listeners added with [observe] get it as well.
     */
    fun startAuthFlow(router: Router, title: String? = null, onResult: (AuthFlowResult) -> Unit = {})

    /**
     * [listener] gets the outcome of every flow until [owner] is destroyed.
     */
    fun observe(owner: LifecycleOwner, listener: (AuthFlowResult) -> Unit)

    fun showAuthDialog(rootRouter: Router, onResult: (AuthFlowResult) -> Unit = {}) =
        startAuthFlow(rootRouter, null, onResult)

    fun show(router: Router) = startAuthFlow(router)

    fun openAuth(router: Router, title: String?) = startAuthFlow(router, title)

    fun addListener(owner: LifecycleOwner, listener: (AuthFlowResult) -> Unit) = observe(owner, listener)
}
