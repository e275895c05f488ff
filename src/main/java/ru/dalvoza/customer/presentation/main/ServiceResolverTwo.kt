/*
 * Property delegate supplying NotificationsPermissionDialogCreator from the feature registry each
 * time the property is read.
 */
package ru.dalvoza.customer.presentation.main

import io.galnorex.feature.notifications.NotificationsPermissionDialogCreator
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.buildvars.FeatureRegistry
import app.buildvars.FeatureRegistryHolder

// Получить из FeatureRegistryHolder сервис NotificationsPermissionDialogCreator.
internal object ServiceResolverTwo : ReadOnlyProperty<Any?, Any?> {
    /**
     * Both parameters are unused, so one object can back properties of any owner; the Any? result
     * must be cast before use.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val r: FeatureRegistry = FeatureRegistryHolder.registry
        return FeatureRegistryHolder.registry.getFeature(NotificationsPermissionDialogCreator::class.java)
    }
}
