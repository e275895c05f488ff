package ru.dalvoza.presentation.referral

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2

class ReferralLinkFactoryFactory(
    getWebHost: GetWebHostFactory
) : c_2<ReferralLinkFactory> {

    val getWebHost: a_2<GetWebHost> = getWebHost

    /**
     * Each get() builds a new factory around a freshly resolved host reader.
     */
    override fun get(): ReferralLinkFactory = ReferralLinkFactory(getWebHost = getWebHost.get())

    companion object {
        @JvmStatic
        fun create(getWebHost: GetWebHostFactory): ReferralLinkFactoryFactory = ReferralLinkFactoryFactory(getWebHost)
    }

}
