package app.payment

import androidx.lifecycle.ViewModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import spay.sdk.RedirectActivityViewModel
import spay.sdk.SdkHolder
import spay.sdk.common.SPaySdkReducer
import spay.sdk.core.ActionListener
import spay.sdk.core.OTPErrorFragmentViewModel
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
 * The payment SDK's dependencies for one payment flow: the gateway's repository over
 * [SdkConfig.gatewayUrl], the flow's data, its session store and reducer, and the view models of
 * its screens. The screens reach it through SdkProvider.componentProvider.
 */
class AppComponentImpl(
    val dataContract: PayDataContract = SdkHolder.get().dataContract,
) {
    val metricUtil: ActionListener = SdkActionLogger

    val sessionStore: SessionStore = SessionStoreImpl()

    val reducer: SPaySdkReducer = SPaySdkReducerImpl(sessionStore)

    val sPayApi: SPayApi = Retrofit.Builder()
        .baseUrl(SdkConfig.gatewayUrl ?: DEFAULT_GATEWAY_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(SPayApi::class.java)

    val repository: PaymentRepository = SPayRepositoryImpl(
        SPayApiDelegate(sPayApi, Retrofit.Builder().baseUrl(SdkConfig.gatewayUrl ?: DEFAULT_GATEWAY_URL).build().create(HtmlApi::class.java)),
        dataContract,
        metricUtil,
        ExceptionErrorMapper(),
        ApiErrorMapper(),
    )

    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        RedirectActivityViewModel::class.java to Provider { RedirectActivityViewModel(dataContract, repository, sessionStore, reducer) },
        PaymentNavigator::class.java to Provider { PaymentNavigator(metricUtil, dataContract, reducer, sessionStore) },
        OtpViewModel::class.java to Provider { OtpViewModel(metricUtil, dataContract, reducer, sessionStore, repository) },
        PaymentResultViewModel::class.java to Provider { PaymentResultViewModel(metricUtil, dataContract, reducer) },
        OTPErrorFragmentViewModel::class.java to Provider { OTPErrorFragmentViewModel(metricUtil, dataContract, reducer, sessionStore) },
    )

    /** Gives each screen the factory of its view model. */
    val viewModelFactoryProvider = FactoryProvider()

    inner class FactoryProvider {
        fun <T> get(): ViewModelFactory<T> = ViewModelFactory(viewModels)
    }

    companion object {
        /** Where the gateway is when no setting names it. */
        const val DEFAULT_GATEWAY_URL = "https://securepayments.sberbank.ru/"
    }
}
