package ru.dalvoza.domain.common

import io.reactivex.Single
import ru.dalvoza.domain.barcode.BarcodeScannerType
import ru.dalvoza.domain.barcode.BarcodeType
import ru.dalvoza.domain.device.location.Location
import ru.dalvoza.geocoder.domain.GeocodeResult

/**
 * App-wide settings, device checks and backend look-ups that belong to no single feature.
 */
interface CommonDataSource {
    /**
     * Whether the bank's payment SDK is to be used, as the remote config says.
     */
    fun observeCart(): Single<Boolean>

    /**
     * The address the backend finds at the given point.
     */
    fun reverseGeocode(location: Location): Single<GeocodeResult>

    fun clearCache()

    /**
     * The name of the region the backend places the given point in.
     */
    fun getGeoData(latitude: String, longitude: String): Single<String>

    /**
     * The device's approximate location, as the backend places its IP address.
     */
    fun getLocationByIP(): Single<Location>

    /** When the notification permission was last asked for, in milliseconds; null if never. */
    var lastTimeNotificationRequestBeenMade: Long?

    val hasAskedForNotificationPermission: Boolean

    fun isTopSheetVisible(): Boolean

    fun findBankAccountDetails(query: String): Single<List<BankAccountDetailDomainObject>>

    fun getSupportedBarcodeTypes(): Single<List<BarcodeType>>

    fun getBarcodeScannerType(): Single<BarcodeScannerType>

    fun isSbpEnabled(): Boolean

    suspend fun getNotificationCheckPeriodSeconds(): Long

    fun markNotificationPermissionAsked()

    fun clearWebViewData()

    fun openLastPaymentMethod(): Boolean

    fun openSbpBankChoice(): String

    fun downloadFile(fileUrl: String): Single<ByteArray>
}
