/*
 * Checks which payment options PaymentOptionsFilter keeps in the customer app, depending on NFC.
 * The filter is built from a CommonRepository over the backend, a DeviceSupportCheck on that
 * repository and the production build config. It also gets a SoftposRegistrationChecker that
 * always answers false. Six options, one per method and action pair, go through execute. The tests
 * set NFC through Robolectric shadows and compare the kept list, which keeps the input order in
 * both cases.
 */
package ru.dalvoza.domain.payment

import android.content.pm.PackageManager
import app.config.ProdBuildConfig
import crash.CrashReporter
import customerdata.RemoteConfigDataSource
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import payment.PaymentInfo
import payment.PaymentMethod
import payment.PaymentOption
import paymentoptions.PaymentType
import ru.dalvoza.core.rx.DefaultRxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.AppBackend
import ru.dalvoza.data.common.CommonApi
import ru.dalvoza.data.common.CommonRepository
import ru.dalvoza.data.storage.KeyValueStorageImpl
import ru.dalvoza.domain.order.employee.DeviceSupportCheck
import ru.dalvoza.domain.order.employee.SoftposRegistrationChecker
import ru.dalvoza.domain.order.payment.PaymentAction
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // this part alone, without the app's start
class PaymentOptionsFilterTest {

    private val backend = AppBackend()
    private val buildConfig = ProdBuildConfig("1.0")
    /**
     * Passed twice: once wrapped in DeviceSupportCheck and once directly to the filter.
     */
    private val common = CommonRepository(
        backend.context, backend.network, backend.retrofit.create(CommonApi::class.java), DefaultRxSchedulers(),
        RemoteConfigDataSource(FirebaseRemoteConfigProvider(buildConfig), backend.json), buildConfig,
        CrashReporter.Holder.instance, KeyValueStorageImpl(backend.prefs, backend.json),
    )
    private val filter = PaymentOptionsFilter(
        DeviceSupportCheck(common), buildConfig,
        object : SoftposRegistrationChecker {
            override fun checkRegistrationRequired(): Single<Boolean> = Single.just(false)
        },
        common, SharedInstanceHolder,
    )

    @After
    fun tearDown() = backend.stop()

    /**
     * Every option is available and worth 100 with no discount. The id and name are built from
     * method and action, so each of the six is distinct.
     */
    private fun option(method: PaymentMethod, action: PaymentAction) = PaymentOption(
        id = "$method-$action", available = true, name = "$method $action", description = null, errorText = null,
        iconUrl = null, paymentType = PaymentInfo(method, action), discountPercent = 0.0, total = 100.0,
        totalBeforeDiscount = 100.0, optionDiscountAmount = 0.0, payNow = 100.0,
    )

    /**
     * The app provider's in-app option takes PaymentType.App where the others take a
     * PaymentMethod.
     */
    private val appInApp = option(PaymentType.App, PaymentAction.APP)
    private val sberInApp = option(PaymentMethod.Sber, PaymentAction.APP)
    private val sberOnPage = option(PaymentMethod.Sber, PaymentAction.URL)
    private val sberSdk = option(PaymentMethod.Sber, PaymentAction.SDK)
    private val atCashier = option(PaymentMethod.Cashier, PaymentAction.CASHIER)
    private val onReader = option(PaymentMethod.Ibox, PaymentAction.READER)
    /**
     * sberInApp comes first, and both tests expect it to be removed.
     */
    private val all = listOf(sberInApp, appInApp, sberOnPage, sberSdk, atCashier, onReader)

    @Test
    fun theCustomerAppKeepsInAppPaymentOnlyForTheAppProvider() {
        // NFC is reported both as hardware and as a package manager system feature.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(backend.context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)

        val kept = runBlocking { filter.execute(all) }

        // With NFC, only Sber's in-app option is dropped, so in-app payment stays for the App
        // provider alone.
        assertEquals(listOf(appInApp, sberOnPage, sberSdk, atCashier, onReader), kept)
    }

    @Test
    fun withoutNfcTheAppPaymentIsDropped() {
        // Only the hardware flag is set here, to false.
        ShadowNfcAdapter.setNfcHardwareExists(false)

        val kept = runBlocking { filter.execute(all) }

        // Without NFC the App option goes as well as Sber in-app; the page, SDK, cashier and
        // reader options remain.
        assertEquals(listOf(sberOnPage, sberSdk, atCashier, onReader), kept)
    }
}
