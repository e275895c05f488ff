package ru.dalvoza.presentation.referral

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2

class CreatePaymentResultDeeplinkFactory(
    getWebHost: GetWebHostFactory
) : c_2<CreatePaymentResultDeeplink> {

    val getWebHost: a_2<GetWebHost> = getWebHost

    /**
     * Each call resolves the host reader again and wraps it in a new instance.
     */
    override fun get(): CreatePaymentResultDeeplink = CreatePaymentResultDeeplink(getWebHost.get())
}
