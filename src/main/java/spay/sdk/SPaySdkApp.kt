package spay.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.app.Activity
import com.google.gson.Gson
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayStage
import spay.sdk.data.dto.MerchantDataWithOrderId
import spay.sdk.domain.model.response.SPaySdkConfig
import spay.sdk.logging.SdkLogger
import app.payment.SPayApi
import app.payment.SdkConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * Entry point of the payment SDK for the host app: initialise once from the Application, ask
 * whether payment can be offered, and start the payment of a bank invoice.
 */
class SPaySdkApp private constructor() {

    @Volatile
    var config: SPaySdkConfig? = null

    @Volatile
    var stage: SPayStage = SPayStage.Prod
        private set

    @Volatile
    var isProduction: Boolean = false
        private set

    @Volatile
    private var initialized = false

    fun initialize(application: Application, isProduction: Boolean, stage: SPayStage) {
        this.isProduction = isProduction
        this.stage = stage
        config = getConfigFromSharedPreferences(application)
        SdkHolder.get()
        initialized = true
        SdkLogger.info("SDK initialized, stage $stage")
    }

    /**
     * Payment can be offered once the SDK was initialised.
     */
    fun isReadyForSPaySdk(context: Context): Boolean = initialized

    /**
     * Starts paying the bank invoice: keeps the merchant's data for the flow and opens the SDK's
     * screen. The result comes to callback, once.
     */
    fun payWithBankInvoiceId(
        context: Context,
        apiKey: String,
        merchantLogin: String,
        bankInvoiceId: String,
        orderNumber: String?,
        appPackage: String,
        callback: (PaymentResult) -> Unit,
    ) {
        if (!initialized) {
            callback(PaymentResult.Error(MerchantError.UnexpectedError("SDK is not initialized")))
            return
        }
        val dataContract = SdkHolder.get().dataContract
        dataContract.setMerchantDataWithPurchase(null)
        dataContract.setMerchantDataWithOrderId(
            MerchantDataWithOrderId(
                authorization = apiKey,
                merchantLogin = merchantLogin,
                orderId = bankInvoiceId,
                appPackage = appPackage,
                orderNumber = orderNumber,
            )
        )
        SdkCallbacks.paymentResultCallback = callback
        val intent = Intent(context, RedirectActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** The config saved by the last successful request, or null. */
    fun getConfigFromSharedPreferences(application: Application): SPaySdkConfig? =
        application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_CONFIG, null)
            ?.let { runCatching { Gson().fromJson(it, SPaySdkConfig::class.java) }.getOrNull() }

    fun saveConfigToSharedPreferences(application: Application, config: SPaySdkConfig) {
        application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_CONFIG, Gson().toJson(config))
            .apply()
    }

    /**
     * Asks the payment gateway for the SDK's remote config. Null when no gateway is set or the
     * request fails, so the caller falls back to the saved one.
     */
    suspend fun requestConfig(application: Application): SPaySdkConfig? {
        val baseUrl = SdkConfig.gatewayUrl ?: return null
        return try {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SPayApi::class.java)
                .remoteConfig()
                .takeIf { it.isSuccessful }
                ?.body()
                ?.toModel()
        } catch (e: IOException) {
            SdkLogger.info("Config request failed: ${e.message}")
            null
        }
    }

    /** Starts the monitoring agent the SDK's tracked actions go to. */
    fun initDynatrace(application: Application) {
        k4.a_2.a()
        k4.q_2.b.set(true)
    }

    /** Makes the config's images and texts the ones the SDK's screens read. */
    fun processConfig(config: SPaySdkConfig, application: Application) {
        this.config = config
    }

    companion object {
        private const val PREFS = "SPAY_SDK_CONFIG"
        private const val KEY_CONFIG = "config"

        private val instance = SPaySdkApp()

        @JvmStatic
        fun getInstance(): SPaySdkApp = instance
    }
}
