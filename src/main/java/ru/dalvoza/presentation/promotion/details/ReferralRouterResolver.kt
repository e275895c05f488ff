package ru.dalvoza.presentation.promotion.details

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.EmployeeReferralRouter

/**
 * Property delegate that fetches the EmployeeReferralRouter from the feature registry. Kotlin
 * calls getValue on every read, so each access queries the registry again.
 */
internal object ReferralRouterResolver : ReadOnlyProperty<Any?, EmployeeReferralRouter> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): EmployeeReferralRouter {
        return FeatureRegistryHolder.registry.getFeature(EmployeeReferralRouter::class.java)
    }

}
