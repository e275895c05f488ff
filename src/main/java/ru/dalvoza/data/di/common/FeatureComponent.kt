/*
 * Declares the accessors a feature-level graph must supply: a location resolution coordinator and
 * the permissions component.
 */
package ru.dalvoza.data.di.common

import app.resolution.LocationResolvableCoordinator
import ru.dalvoza.domain.permissions.PermissionsComponent

interface FeatureComponent {
    fun getLocalRepository(): LocationResolvableCoordinator
    fun permissionsComponent(): PermissionsComponent
}
