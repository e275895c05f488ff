/*
 * Lets auth code name the common AppEventBus as EventBus.
 */
package ru.dalvoza.domain.auth

typealias EventBus = ru.dalvoza.domain.common.AppEventBus
