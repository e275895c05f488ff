/*
 * Dagger factory that resolves a context, SPayApi, IpServiceApi and HashUtility on every get(),
 * then picks an SPay services implementation based on SPayEnvironment.mode.
 */
package app.payment

import android.content.Context
import app.support.ApiModule
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import spay.sdk.core.LocalSPayServices

internal class SPayServicesProvider(
    private val module: ApiModule,
    private val contextProvider: InstanceFactory<Context>,
    private val sPayApiProvider: SPayProvider,
    private val ipServiceApiProvider: IpServiceApiFactory,
    private val hashUtilityProvider: HashUtilityFactory,
) : Factory<Any> {

    override fun get(): Any {
        // All four are resolved before the mode check, so a failing provider breaks either branch.
        val context = contextProvider.get()
        // sPayApiProvider must be the id 0 SPayProvider, or this cast throws.
        val sPayApi = sPayApiProvider.get() as SPayApi
        val ipServiceApi = ipServiceApiProvider.get() as IpServiceApi
        val hashUtility = hashUtilityProvider.get() as HashUtility

        // Mode 5 selects the implementation built on the context and hash utility
        return if (SPayEnvironment.mode == 5) {
            LocalSPayServices(context, hashUtility)
        } else {
            RemoteSPayServices(sPayApi, ipServiceApi)
        }
    }
}
