/*
 * Supplies ReferralLinkFactory instances, and each get() wraps a GetWebHost just taken from the
 * given factory.
 */
package ru.dalvoza.presentation.referral

import dagger.internal.Factory
import javax.inject.Provider

class ReferralLinkFactoryFactory(
    getWebHost: GetWebHostFactory
) : Factory<ReferralLinkFactory> {

    val getWebHost: Provider<GetWebHost> = getWebHost

    override fun get(): ReferralLinkFactory = ReferralLinkFactory(getWebHost = getWebHost.get())

    companion object {
        // Static form of create for Java callers, in the same shape as GetWebHostFactory.create.
        @JvmStatic
        fun create(getWebHost: GetWebHostFactory): ReferralLinkFactoryFactory = ReferralLinkFactoryFactory(getWebHost)
    }

}
