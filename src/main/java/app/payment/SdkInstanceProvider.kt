/*
 * A Dagger factory whose two constructors decide what get() builds. The first constructor leaves
 * kind at 0, so get() yields a PaymentResultViewModel. The second sets kind to 1, so get() yields
 * a NotificationCreator. Both constructors map their arguments onto the same three untyped fields,
 * so the meaning of each field depends on kind.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import android.content.Context
import app.common.NotificationDependencies
import app.notification.di.NotificationComponent
import app.images.PushImageLoader
import app.motivation.MotivationProvider
import spay.sdk.core.PayDataContract
import spay.sdk.core.PaymentResultViewModel
import ru.dalvoza.presentation.notification.NotificationCreator

class SdkInstanceProvider private constructor(
    private val firstProvider: javax.inject.Provider<*>,
    private val secondProvider: javax.inject.Provider<*>,
    private val thirdProvider: Any,
) : dagger.internal.Factory<Any> {

    /**
     * Set only during construction; it stays 0 unless the notification constructor ran.
     */
    private var kind: Int = 0

    constructor(
        firstProvider: ProviderWrapper,
        secondProvider: dagger.internal.Provider<*>,
        thirdProvider: javax.inject.Provider<*>,
    ) : this(firstProvider as javax.inject.Provider<*>, secondProvider as javax.inject.Provider<*>, thirdProvider as Any)

    constructor(
        module: NotificationDependencies,
        contextProvider: NotificationComponent.ContextProvider,
        pushImageLoaderProvider: MotivationProvider,
    ) : this(
        contextProvider as javax.inject.Provider<*>,
        pushImageLoaderProvider as javax.inject.Provider<*>,
        module as Any
    ) {
        // Runs after the primary constructor, so all three fields are already assigned when kind
        // switches.
        kind = 1
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
                val router = firstProvider.get() as NameSuggestionsRouter
                val dataContract = secondProvider.get() as PayDataContract
                // thirdProvider holds a provider only for kind 0; for kind 1 it holds the module.
                val reducer = (thirdProvider as javax.inject.Provider<*>).get() as SPaySdkReducer
                return PaymentResultViewModel(router, dataContract, reducer)
            }

            else -> {
                val module = thirdProvider as NotificationDependencies
                // For kind 1, firstProvider supplies the Context and secondProvider supplies the
                // PushImageLoader.
                val context = firstProvider.get() as Context
                val pushImageLoader = secondProvider.get() as PushImageLoader
                return NotificationCreator(context, pushImageLoader)
            }
        }
    }
}
