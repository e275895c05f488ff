/*
 * Builds the registration Completable: populate device identifiers, then register the device and
 * drop its value. An error in the first step skips the second.
 */
package ru.dalvoza.customer.presentation.di

import analytics.RegistrationCompletableProvider
import io.reactivex.Completable
import ru.dalvoza.domain.Empty

class CompletableProvider(private val component: CustomerGraph) : RegistrationCompletableProvider {

    override val completable: Completable
        get() = component.maybePopulateDeviceIdentifiers().execute(Empty)
            .andThen(component.registerCustomerDevice().invoke())
            .ignoreElement()
}
