/*
 * Answers registration() by reading device registration identifiers from the domain component on
 * every call.
 */
package ru.dalvoza.customer.presentation.di

import analytics.di.RegistrationStateProvider
import core.DomainComponent

class DomainSettingsProvider(private val domain: DomainComponent) : RegistrationStateProvider {

    override fun registration() = domain.registration.getDeviceRegistrationIdentifiers()
}
