/*
 * Implements the app's common data source from three inputs: REST calls through CommonApi, values
 * read from remote configuration, and device state from Android services. Network calls pass
 * through network.prepareRequest, have their responses mapped to domain values and are subscribed
 * on the io scheduler. Config reads map the configuration emitted by observeConfiguration and fall
 * back to the companion defaults when a key is missing or can't be parsed. Two notification flags
 * are persisted in keyValueStorage through property delegates. getGeoData reuses reverseGeocode,
 * so both share its rounding and error rules.
 */
package ru.dalvoza.data.common

import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcManager
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebStorage
import app.buildvars.BuildConfig
import appinfo.isDebugBuild
import crash.CrashReporter as SentryCrashReporter
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.rx2.await
import optional.CheckOrderStateValue
import optional.CheckOrderStateMapper
import ru.dalvoza.data.common.CommonDataSource as RemoteConfigRepository
import ru.dalvoza.R
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.common.geocoder.AddressComponentKind
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.storage.BoolPref
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.LastNotificationRequestPref
import ru.dalvoza.domain.barcode.BarcodeScannerType
import ru.dalvoza.domain.barcode.BarcodeType
import ru.dalvoza.domain.common.BankAccountDetailDomainObject
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.device.location.Location
import ru.dalvoza.geocoder.domain.GeocodeResult
import spay.sdk.SPaySdkApp

@Suppress("TooManyFunctions")
class CommonRepository(
    private val context: Context,
    private val network: Network,
    private val commonApi: CommonApi,
    private val schedulers: RxSchedulers,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val applicationInfo: BuildConfig,
    private val sentryCrashReporter: SentryCrashReporter,
    private val keyValueStorage: KeyValueStorage,
) : CommonDataSource {

    /**
     * Receives a value built from null each time clearCache runs; as a PublishSubject it delivers
     * only to observers subscribed at that moment.
     */
    private val errorSubject = PublishSubject.create<CheckOrderStateValue<Throwable>>()

    /**
     * Every get and set goes through the LastNotificationRequestPref delegate backed by
     * keyValueStorage.
     */
    override var lastTimeNotificationRequestBeenMade: Long? by LastNotificationRequestPref(keyValueStorage)

    /**
     * Stored under its key with false as the default until markNotificationPermissionAsked sets
     * it; the private setter makes that method the only writer outside the delegate.
     */
    override var hasAskedForNotificationPermission: Boolean
        by BoolPref(keyValueStorage, "KEY_HAS_ASKED_FOR_NOTIFICATION_PERMISSION", false)
        private set

    override fun isTopSheetVisible(): Boolean {
        // Returns the SDK's readiness check for this context; nothing here caches the answer.
        return SPaySdkApp.getInstance().isReadyForSPaySdk(context)
    }

    override fun findBankAccountDetails(query: String): Single<List<BankAccountDetailDomainObject>> {
        // Each suggestion's value, BIC and correspondent account are copied into a domain object;
        // an empty suggestion list gives an empty result.
        return network.prepareRequest(commonApi.suggestBankAccounts(query))
            .map { it.map { BankAccountDetailDomainObject(it.value, it.bic, it.correspondentAccount) } }
            .subscribeOn(schedulers.io())
    }

    override fun getSupportedBarcodeTypes(): Single<List<BarcodeType>> {
        // Names that don't match a BarcodeType are dropped, so ["EAN_13", "FOO"] gives [EAN_13].
        // Only a missing list falls back to defaultBarcodeTypes; an empty list, or one with no
        // valid names, gives an empty result.
        return remoteConfigRepository.observeConfiguration()
            .map { config ->
                (config.getObject(BarcodeTypesTypeToken()) as List<String>?)
                    ?.mapNotNull {
                        runCatching { BarcodeType.valueOf(it) }.getOrNull()
                    } ?: defaultBarcodeTypes
            }
    }

    override fun getBarcodeScannerType(): Single<BarcodeScannerType> {
        // An absent or unknown config string falls back to defaultBarcodeScannerType: for "FOO",
        // valueOf throws, runCatching turns that into null and the elvis picks the default.
        return remoteConfigRepository.observeConfiguration()
            .map { config ->
                val barcodeScannerType = config.getString(CONFIG_FIELD_BARCODE_SCANNER_TYPE)
                    ?.let {
                        runCatching { BarcodeScannerType.valueOf(it) }.getOrNull()
                    }
                // Debug builds always use the ML Kit scanner regardless of the remote config
                when {
                    applicationInfo.isDebugBuild -> BarcodeScannerType.GOOGLE_ML
                    else -> barcodeScannerType ?: defaultBarcodeScannerType
                }
            }
    }

    override fun observeCart(): Single<Boolean> {
        // Returns the sber_pay_bnpl flag, which is true when the key is absent from the config.
        return remoteConfigRepository.observeConfiguration()
            .map { config ->
                config.getBoolean(CONFIG_FIELD_SBER_PAY_BNPL, true)
            }
    }

    override fun reverseGeocode(location: Location): Single<GeocodeResult> {
        // Rounds each coordinate to six decimals away from zero, e.g. 55.7558261 becomes 55.755827
        // and -0.1234561 becomes -0.123457. BigDecimal.valueOf uses the double's decimal string,
        // so a value with six places or fewer is unchanged.
        val latitude = BigDecimal.valueOf(location.latitude).setScale(6, RoundingMode.UP).toDouble()
        val longitude = BigDecimal.valueOf(location.longitude).setScale(6, RoundingMode.UP).toDouble()
        // An empty suggestion list leaves maxByOrNull with null, so the Single fails with
        // GeocodeError carrying the unrounded location; on equal ranks the first suggestion wins.
        return network.prepareRequest(commonApi.geocodeAddress(latitude = latitude, longitude = longitude))
            .map {
                // The suggestion with the highest address kind rank is the most precise one
                val suggestion = it
                    .maxByOrNull { it.geoObject.address.kind.rank }
                    ?: throw GeocodeError(location)
                val address = suggestion.geoObject.address
                // hasHouse is true only when the chosen address kind is HOUSE or ENTRANCE; any
                // other kind gives false.
                GeocodeResult(
                    address = address.formatted,
                    hasHouse = listOf(AddressComponentKind.HOUSE, AddressComponentKind.ENTRANCE).contains(address.kind)
                )
            }
            .subscribeOn(schedulers.io())
    }

    /**
     * The strings are parsed before the Single exists, so a non-numeric value throws
     * NumberFormatException at the call instead of reaching onError.
     */
    override fun getGeoData(latitude: String, longitude: String): Single<String> =
        // The full address of the point names its region, which the caller finds in it.
        reverseGeocode(Location(latitude.toDouble(), longitude.toDouble())).map { it.address }

    override fun isSbpEnabled(): Boolean {
        val packageManager = context.packageManager
        // getPackageInfo throws NameNotFoundException when the package is not installed, so
        // reaching the next line means it is present.
        return try {
            packageManager.getPackageInfo(SBP_PACKAGE_NAME, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Suspends until the configuration Single emits; the 31-day default is 31 × 86,400 = 2,678,400
     * seconds.
     */
    override suspend fun getNotificationCheckPeriodSeconds(): Long {
        // Defaults to 31 days
        return remoteConfigRepository.observeConfiguration()
            .await()
            .getLong(CONFIG_FIELD_BNPL_TIME, 31L * 24L * 60L * 60L)
    }

    override fun clearCache() {
        errorSubject.onNext(CheckOrderStateMapper.of<Throwable>(null))
    }

    override fun markNotificationPermissionAsked() {
        // Goes through the BoolPref delegate, so the flag is written to keyValueStorage and reads
        // true afterwards.
        hasAskedForNotificationPermission = true
    }

    override fun clearWebViewData() {
        // Cookies are removed, then flush persists the cookie store, then all web storage data is
        // deleted; with a null callback, removeAllCookies gives no signal when it finishes.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
    }

    override fun openLastPaymentMethod(): Boolean {
        // Devices below Android 9 (API 28) get false without any NFC query.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false
        }
        val nfcAdapter = context
            .getSystemService(NfcManager::class.java)
            .defaultAdapter
        // True only when the device has a default NFC adapter; whether NFC is switched on is not
        // checked here.
        return nfcAdapter != null
    }

    override fun openSbpBankChoice(): String {
        return context.getString(R.string.debug_key_sbp)
    }

    override fun getLocationByIP(): Single<Location> {
        return network.prepareRequest(commonApi.getGeoIpLocation())
            .map {
                // Each coordinate is parsed on its own, so a non-numeric latitude becomes 0.0
                // while a valid longitude is kept.
                Location(
                    latitude = it.location.latitude.toDoubleOrNull() ?: 0.0,
                    longitude = it.location.longitude.toDoubleOrNull() ?: 0.0,
                )
            }
            .subscribeOn(schedulers.io())
    }

    override fun downloadFile(fileUrl: String): Single<ByteArray> {
        // The whole body is read into memory, and use closes the ResponseBody afterwards, even
        // when reading throws.
        return network.prepareRequest(commonApi.downloadFile(fileUrl))
            .map { it.use { body -> body.source().readByteArray() } }
            .subscribeOn(schedulers.io())
    }

    companion object {
        /**
         * Remote config keys read by the methods above; the value under the BNPL time key is in
         * seconds.
         */
        private const val CONFIG_FIELD_BARCODE_SCANNER_TYPE = "android_barcode_scanner_type"
        private const val CONFIG_FIELD_SBER_PAY_BNPL = "sber_pay_bnpl"
        private const val CONFIG_FIELD_BNPL_TIME = "android_notifications_request_wait_seconds"

        /**
         * isSbpEnabled reports true exactly when this package is installed.
         */
        private const val SBP_PACKAGE_NAME = "com.tap2go.softpos"

        /**
         * Fallbacks used when remote config lacks the barcode list or scanner type; they are
         * public, so other code can read them.
         */
        val defaultBarcodeTypes = listOf(
            BarcodeType.CODE_128,
            BarcodeType.EAN_13,
            BarcodeType.EAN_8,
            BarcodeType.QR_CODE,
        )
        val defaultBarcodeScannerType = BarcodeScannerType.GOOGLE_ML
    }
}
