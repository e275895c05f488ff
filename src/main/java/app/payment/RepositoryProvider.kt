/*
 * A Dagger factory that builds either a GetDeviceInfoUseCase or a MediaFileUploadRepository,
 * chosen by which constructor ran. Both constructors store their inputs in the shared dependency
 * and dependencyProvider fields, and get() builds a new object on every call.
 */
package app.payment

import spay.sdk.core.GetDeviceInfoUseCase
import app.di5.DataComponentProviders
import app.support.ApiModule
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.mediafileupload.MediaFileUploadApi
import ru.dalvoza.data.mediafileupload.MediaFileUploadRepository

class RepositoryProvider : Factory<Any> {

    /**
     * This cast is unchecked for the type argument. It is read only on the kind 0 path, where the
     * first constructor stored a FingerprintInteractorProvider.
     */
    private val fingerprintInteractorProvider: Provider<FingerprintInteractor>?
        get() = dependencyProvider as? Provider<FingerprintInteractor>

    private val dependency: Any?
    private val dependencyProvider: Provider<*>?
    private val providerKind: Int

    constructor(module: ApiModule, fingerprintInteractorProvider: FingerprintInteractorProvider) {
        dependency = module
        dependencyProvider = fingerprintInteractorProvider
        providerKind = 0
    }

    constructor(rxSourceProvider: DataComponentProviders.RxSourceProvider, mediaUploadProvider: DataComponentProviders.MediaUploadProvider) {
        dependency = mediaUploadProvider
        dependencyProvider = rxSourceProvider
        providerKind = 1
    }

    override fun get(): Any = when (providerKind) {
        // The ApiModule kept in dependency is not read here.
        0 -> GetDeviceInfoUseCase(requireNotNull(fingerprintInteractorProvider).get())
        else -> MediaFileUploadRepository(
            requireNotNull(dependencyProvider).get() as SharedInstanceHolder,
            (dependency as Provider<*>).get() as MediaFileUploadApi
        )
    }
}
