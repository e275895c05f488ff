/*
 * Property delegate that fetches the CustomerAuthFlowRouter from the feature registry. Kotlin
 * calls getValue on every read of a delegated property, so each access queries the registry again.
 */
package ru.dalvoza.presentation.promotion.details

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.auth.router.CustomerAuthFlowRouter

internal object AuthFlowRouterResolver : ReadOnlyProperty<Any?, CustomerAuthFlowRouter> {

   override fun getValue(thisRef: Any?, property: KProperty<*>): CustomerAuthFlowRouter =
       FeatureRegistryHolder.registry.getFeature(CustomerAuthFlowRouter::class.java)

}
