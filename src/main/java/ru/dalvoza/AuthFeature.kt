package ru.dalvoza

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.navigation.Router
import ru.dalvoza.auth.router.AuthFlowResult
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.customer.presentation.AuthNavigation
import ru.dalvoza.customer.presentation.AuthScreenNavigation

/**
 * The customer sign-in flow: opens the sign-in screen and hands its outcome to the caller and to
 * every registered listener.
 */
class AuthFeature(
    private val authNavigation: AuthNavigation,
    private val authScreenNavigation: AuthScreenNavigation,
) : CustomerAuthFlowRouter {

    private val listeners = LinkedHashSet<(AuthFlowResult) -> Unit>()

    override fun startAuthFlow(router: Router, title: String?, onResult: (AuthFlowResult) -> Unit) {
        authScreenNavigation.openAuthScreen(router, title) { reported ->
            val result = authNavigation.toResult(reported)
            onResult(result)
            // A copy, so a listener may remove itself while being called.
            listeners.toList().forEach { it(result) }
        }
    }

    override fun observe(owner: LifecycleOwner, listener: (AuthFlowResult) -> Unit) {
        listeners.add(listener)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                listeners.remove(listener)
            }
        })
    }
}
