package ru.dalvoza.customer.presentation

import app.buildvars.FeatureRegistry
import app.navigation.Router
import ru.dalvoza.auth.router.AuthFlowResult
import ru.dalvoza.auth.router.CustomerAuthFlowRouter

/**
 * Paying through the bank's app needs a signed-in customer: this asks for sign-in through the
 * sign-in flow registered with [registry].
 */
class SPayAuthNavigation(private val registry: FeatureRegistry) {

    fun openAuth(router: Router, onResult: (AuthFlowResult) -> Unit) {
        registry.getFeature(CustomerAuthFlowRouter::class.java).startAuthFlow(router, null, onResult)
    }
}
