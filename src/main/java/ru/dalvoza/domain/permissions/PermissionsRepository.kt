/*
 * An alias, so code typed on PermissionsRepository accepts any PermissionsComponent.
 */
package ru.dalvoza.domain.permissions

typealias PermissionsRepository = PermissionsComponent
