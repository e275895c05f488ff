package app.payment

import androidx.lifecycle.ViewModel
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import spay.sdk.RedirectActivityViewModel
import spay.sdk.SdkHolder
import spay.sdk.common.SPaySdkReducer
import spay.sdk.core.ActionListener
import spay.sdk.core.CardSelectionFragmentViewModel
import spay.sdk.core.FakeBankAuthViewModel
import spay.sdk.core.SPayViewModel
import spay.sdk.core.OTPErrorFragmentViewModel
import spay.sdk.core.OrderViewModel
import spay.sdk.core.OtpViewModel
import spay.sdk.core.PayDataContract
import spay.sdk.core.PaymentNavigator
import spay.sdk.core.PaymentResultViewModel
import spay.sdk.core.SPayRepositoryImpl
import spay.sdk.core.SPaySdkReducerImpl
import spay.sdk.core.SdkActionLogger
import spay.sdk.data.SessionStoreImpl
import javax.inject.Provider

/**
 * The payment SDK's dependencies for one payment flow: the gateway's repository (over
 * NetworkStorageProvider's Retrofit), the flow's data, its session store and reducer, and the view models of
 * its screens. The screens reach it through SdkProvider.componentProvider.
 */
class AppComponentImpl(
    val dataContract: PayDataContract = SdkHolder.get().dataContract,
) {
    val metricUtil: ActionListener = SdkActionLogger

    val sessionStore: SessionStore = SessionStoreImpl()

    val reducer: SPaySdkReducer = SPaySdkReducerImpl(sessionStore)

    /** The gateway's Retrofit: the setting's address, else the SDK stage's built-in one. */
    private val gateway: Retrofit = NetworkStorageProvider(null, Provider { OkHttpClient() }, 0).get() as Retrofit

    val sPayApi: SPayApi = gateway.create(SPayApi::class.java)

    val repository: PaymentRepository = SPayRepositoryImpl(
        SPayApiDelegate(sPayApi, gateway.create(HtmlApi::class.java)),
        dataContract,
        metricUtil,
        ExceptionErrorMapper(),
        ApiErrorMapper(),
    )

    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        RedirectActivityViewModel::class.java to Provider { RedirectActivityViewModel(dataContract, repository, sessionStore, reducer) },
        PaymentNavigator::class.java to Provider { PaymentNavigator(metricUtil, dataContract, reducer, sessionStore) },
        OrderViewModel::class.java to Provider { OrderViewModel(metricUtil, dataContract, reducer, sessionStore) },
        OtpViewModel::class.java to Provider { OtpViewModel(metricUtil, dataContract, reducer, sessionStore, repository) },
        PaymentResultViewModel::class.java to Provider { PaymentResultViewModel(metricUtil, dataContract, reducer) },
        OTPErrorFragmentViewModel::class.java to Provider { OTPErrorFragmentViewModel(metricUtil, dataContract, reducer, sessionStore) },
        CardSelectionFragmentViewModel::class.java to Provider { CardSelectionFragmentViewModel(metricUtil, dataContract, reducer, sessionStore) },
        SPayViewModel::class.java to Provider { SPayViewModel(ActionTracker(dataContract), dataContract, reducer) },
        FakeBankAuthViewModel::class.java to Provider { FakeBankAuthViewModel(ActionTracker(dataContract), dataContract, SPayContractWrapper(dataContract), reducer) },
    )

    /** Gives each screen the factory of its view model. */
    val viewModelFactoryProvider = FactoryProvider()

    /** The same factories under the name the order screen reads. */
    val viewModelFactory: FactoryProvider get() = viewModelFactoryProvider

    /** The SDK's remote config is read when the SDK starts (SPaySdkApp.config); a screen finds it there. */
    val configApp = ConfigApp

    object ConfigApp {
        fun initialize() = Unit
    }

    /** The same config under the name the card selection screen reads. */
    val sdkModule = SdkModule

    object SdkModule {
        fun appConfig() = ConfigApp.initialize()
    }

    inner class FactoryProvider {
        fun <T> get(): ViewModelFactory<T> = ViewModelFactory(viewModels)
    }
}
