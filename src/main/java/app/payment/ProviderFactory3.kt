/*
 * Builds one of two dependencies chosen by kind. Kind 0 makes an SPayInitUseCase from a payment
 * repository and a reducer; any other kind builds a new BmsSdk from a context and returns the
 * fingerprint SDK factory from its fingerprint API. The providers are read in the order provider1
 * then provider2, and their results are cast to the types each branch expects.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import android.content.Context
import app.support.ApiModule
import device.api.FingerprintApiComponent
import device.info.FingerprintApi
import factory.DependencyFactory
import inject.DependencyProvider
import okhttp3.OkHttpClient
import spay.sdk.core.SPayInitUseCase

class ProviderFactory3(
    val module: Any,
    provider1: DependencyFactory,
    val provider2: DependencyProvider<*>,
    val kind: Int,
) : DependencyFactory {
    val provider1: DependencyProvider<*> = provider1

    override fun get(): Any {
        when (kind) {
            0 -> {
                // The module is only type-checked; the use case is built here directly.
                module as ApiModule
                val repository = provider1.get() as PaymentRepository
                val reducer = provider2.get() as SPaySdkReducer
                return SPayInitUseCase(repository, reducer)
            }
            else -> {
                // Fails with ClassCastException unless the module is a FingerprintModule.
                module as FingerprintModule
                val context = provider1.get() as Context
                provider2.get() as OkHttpClient
                val bmsSdk = BmsSdk(context, BmsSdkOptions(), BmsSdkParams())
                val fingerprintApi: FingerprintApi =
                    bmsSdk.apiProvider.registry.store.getApi(FingerprintApiComponent::class.java).fingerprintApi
                return fingerprintApi.fingerprintSdkFactory
            }
        }
    }
}
