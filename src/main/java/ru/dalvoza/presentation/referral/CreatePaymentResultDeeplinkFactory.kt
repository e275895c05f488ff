/*
 * Supplies CreatePaymentResultDeeplink instances, and each get() builds a new one around a
 * GetWebHost just taken from the wrapped factory.
 */
package ru.dalvoza.presentation.referral

import dagger.internal.Factory
import javax.inject.Provider

class CreatePaymentResultDeeplinkFactory(
    getWebHost: GetWebHostFactory
) : Factory<CreatePaymentResultDeeplink> {

    val getWebHost: Provider<GetWebHost> = getWebHost

    override fun get(): CreatePaymentResultDeeplink = CreatePaymentResultDeeplink(getWebHost.get())
}
