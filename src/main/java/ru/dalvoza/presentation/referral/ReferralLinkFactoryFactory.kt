package ru.dalvoza.presentation.referral

import L8.c_2
import d9.a_2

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
