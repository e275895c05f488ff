/*
 * Another name for PermissionsComponent; both names denote the same interface.
 */
package ru.dalvoza.domain.permissions

typealias PermissionsDataSource = PermissionsComponent
