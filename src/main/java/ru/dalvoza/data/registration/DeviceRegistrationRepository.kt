/*
 * Keeps device-registration state and a queue of attribution records, and calls a device API to
 * create or update this device's server-side registration. Most mutators are deferred Completables
 * that write to registrationStorage. Attribution records persist as one JSON-backed list in a
 * key-value preference, newest first. createDeviceRegistration runs on a single-thread dispatcher
 * under a mutex: it gathers identifiers, registers or updates depending on whether a client id is
 * stored, then marks storage fresh and emits on stateSubject. The notification bind and unbind
 * calls read the stored client id and turn their outcome into the isUserRegistrationBind flag.
 */
package ru.dalvoza.data.registration

import android.content.Context
import android.provider.Settings
import app.buildvars.BuildConfig
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import cd.AppLogger
import org.threeten.bp.ZonedDateTime
import platform.PlatformServicesProvider
import ru.dalvoza.core.buildvars.PublishMarketType
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.ObjectPref
import ru.dalvoza.domain.DateFormats
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.registration.Attribution
import ru.dalvoza.domain.registration.AttributionType
import ru.dalvoza.domain.registration.AttributionsResult
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.registration.DeviceRegistrationIdentifiers
import ru.dalvoza.domain.registration.NotificationsResult
import ru.dalvoza.domain.registration.RegisteredCustomer
import ru.dalvoza.data.auth.AuthSideEffect
import ru.dalvoza.platform.PlatformServicesType
import rxutils.ObservableUtils

class DeviceRegistrationRepository(
    private val applicationInfo: BuildConfig,
    private val context: Context,
    private val network: Network,
    private val deviceRegistrationApi: FcmDeviceApi,
    val registrationStorage: DeviceRegistrationStorage,
    private val schedulers: RxSchedulers,
    private val dispatchers: SharedInstanceHolder,
    private val platformServicesTypeSource: PlatformServicesProvider,
    keyValueStorage: KeyValueStorage,
) : DeviceRegistrationDataSource {

    private val logger by lazy { AppLogger("DeviceRegistrationRepository") }

    /**
     * The TypeToken keeps the generic element type for deserialization, and the default is an
     * empty list. Each assignment replaces the whole stored list, so saveAttribution and
     * sendAttributions copy, modify and then assign the full list.
     */
    private var attributionsKeyValue: List<AttributionSharedPref> by ObjectPref(
        keyValueStorage = keyValueStorage,
        typeToken = object : TypeToken<List<AttributionSharedPref>>() {},
        key = "apps_flyer_data",
        defaultValue = arrayListOf()
    )
    /**
     * Backs isRegistered; in this class only clearDeviceRegistration writes it.
     */
    private var installReferrerHandled: Boolean by keyValueStorage.getBoolPref("install_referrer_handled", false)

    /**
     * Outer coroutines of createDeviceRegistration run one at a time here. Together with the
     * mutex, a second concurrent call waits and then sees isDeviceRegistrationFresh set by the
     * first, so it returns the stored customerId instead of registering again.
     */
    private val coroutineDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val mutex = Mutex()

    @Suppress("unused")
    private val subscribeToDeviceRegistrationId by lazy {
        // Each emission on stateSubject, such as the one after a registration completes, is turned
        // into a fresh notificationsResult read; hide() stops downstream code from casting back to
        // the subject.
        ObservableUtils.wrap(
            registrationStorage.stateSubject
                .hide()
                .flatMapSingle { notificationsResult }
        )
    }

    /**
     * Runs only on subscription: clears the bind flag and records the given sync date.
     */
    override fun bindDevice(dateTime: String): Completable = Completable.fromAction {
        registrationStorage.isUserRegistrationBind = false
        registrationStorage.deviceBindingSyncDate = dateTime
    }

    /**
     * A null dateTime is written through to deviceBindingSyncDate unchanged.
     */
    override fun unbindDevice(dateTime: String?): Completable = Completable.fromAction {
        registrationStorage.isUserRegistrationBind = false
        registrationStorage.deviceBindingSyncDate = dateTime
    }

    /**
     * Makes no network call and always completes: a stored client id sets the bind flag to true, a
     * missing id leaves the flag untouched, and any other error sets it to false.
     */
    override fun bindNotifications(): Completable =
        Single.fromCallable {
            registrationStorage.dalvozaClientId ?: throw DalvozaClientIdDoesNotExistException()
        }.ignoreElement()
            .doOnComplete {
                registrationStorage.isUserRegistrationBind = true
            }
            .onErrorResumeNext { throwable ->
                logger.log(3, throwable, null)
                when (throwable) {
                    is DalvozaClientIdDoesNotExistException ->
                        Completable.complete()
                    else -> {
                        registrationStorage.isUserRegistrationBind = false
                        Completable.complete()
                    }
                }
            }

    /**
     * Calls unlinkDevice for the stored client id through network.prepareRequest. Success or
     * NotFoundException set the bind flag to true and complete. A missing id completes with no
     * change. Any other error sets the flag to false and is passed on to the subscriber.
     */
    override fun unbindNotifications(): Completable =
        Single.fromCallable {
            registrationStorage.dalvozaClientId ?: throw DalvozaClientIdDoesNotExistException()
        }.flatMap { customerId ->
            network.prepareRequest(deviceRegistrationApi.unlinkDevice(customerId))
        }.ignoreElement()
            .doOnComplete {
                registrationStorage.isUserRegistrationBind = true
            }
            .onErrorResumeNext { throwable ->
                logger.log(3, throwable, null)
                when (throwable) {
                    is NotFoundException -> {
                        registrationStorage.isUserRegistrationBind = true
                        Completable.complete()
                    }
                    is DalvozaClientIdDoesNotExistException ->
                        Completable.complete()
                    else -> {
                        registrationStorage.isUserRegistrationBind = false
                        Completable.error(throwable)
                    }
                }
            }

    override fun setLimitAdTracking(dateTime: String?, limitAdTracking: Boolean): Completable =
        Completable.fromAction(AuthSideEffect(1, this, dateTime, limitAdTracking))

    /**
     * Builds a new list on every read by mapping stored type strings back to AttributionType. An
     * unknown string throws IllegalArgumentException from the getter and aborts the whole list.
     * created is parsed with the same serverDateFormat used by saveAttribution, so entries written
     * there read back. For example, a RU_STORE attribution saved earlier returns as
     * AttributionType.RU_STORE.
     */
    override val pendingAttributions: ArrayList<Attribution> get() =
        attributionsKeyValue
            .mapTo(ArrayList()) { attribution ->
                Attribution(
                    type = when (attribution.type) {
                        AttributionTypeBody.APPSFLYER.value -> AttributionType.APPSFLYER
                        AttributionTypeBody.DALVOZA.value -> AttributionType.DALVOZA
                        AttributionTypeBody.GOOGLE_PLAY.value -> AttributionType.GOOGLE_PLAY
                        AttributionTypeBody.APPGALLERY.value -> AttributionType.APPGALLERY
                        AttributionTypeBody.RU_STORE.value -> AttributionType.RU_STORE
                        else -> throw IllegalArgumentException("Unsupported AttributionType:${attribution.type} argument!")
                    },
                    created = ZonedDateTime.parse(attribution.created, DateFormats().serverDateFormat),
                    idempotenceKey = attribution.idempotenceKey,
                    params = attribution.params,
                )
            }

    override fun clearDeviceRegistration() {
        installReferrerHandled = true
    }

    override fun updatePushToken(newToken: String?): Completable = Completable.fromAction {
        registrationStorage.firebasePushToken = newToken
    }

    override fun updatePlatformAppInstallationId(installationId: String?): Completable =
        Completable.fromAction(SavePlatformInstallationIdAction(this, installationId))

    override fun updatePlatformAnalyticsAppInstanceId(instanceId: String?): Completable =
        Completable.fromAction(SavePlatformAnalyticsInstanceIdAction(this, instanceId))

    /**
     * Only edits local storage and makes no request. Every stored entry whose idempotenceKey
     * matches any given attribution is removed. For example, stored keys [a, b, c] and given keys
     * [b, x] leave [a, c]; x matches nothing and is ignored.
     */
    override fun sendAttributions(list: List<Attribution>) {
        val attributionsKeyValue = attributionsKeyValue.toMutableList()
        list.forEach { attributionModel ->
            attributionsKeyValue.removeIf { attributionSharedPref ->
                attributionSharedPref.idempotenceKey == attributionModel.idempotenceKey
            }
        }
        this.attributionsKeyValue = attributionsKeyValue
    }

    /**
     * A missing client id throws inside fromCallable and onErrorReturn replaces it with "", so
     * this Single does not fail for that case; the bind flag is read at subscription time.
     */
    override val notificationsResult: Single<NotificationsResult>
        get() = Single.fromCallable {
            registrationStorage.dalvozaClientId ?: throw DalvozaClientIdDoesNotExistException()
        }.onErrorReturn { "" }
            .map { NotificationsResult(it, registrationStorage.isUserRegistrationBind) }

    override fun observeDeviceRegistration(): Single<RegisteredCustomer> =
        createDeviceRegistration().map { RegisteredCustomer(it) }

    /**
     * Prepends the new record, so index 0 is always the newest. Keys are not deduplicated: saving
     * the same idempotenceKey twice stores two entries, and a later sendAttributions with that key
     * removes both.
     */
    override fun saveAttribution(attribution: Attribution) {
        val currentAttributions = attributionsKeyValue
        attributionsKeyValue = listOf(
            AttributionSharedPref(
                type = when (attribution.type) {
                    AttributionType.APPSFLYER -> AttributionTypeBody.APPSFLYER.value
                    AttributionType.DALVOZA -> AttributionTypeBody.DALVOZA.value
                    AttributionType.GOOGLE_PLAY -> AttributionTypeBody.GOOGLE_PLAY.value
                    AttributionType.APPGALLERY -> AttributionTypeBody.APPGALLERY.value
                    AttributionType.RU_STORE -> AttributionTypeBody.RU_STORE.value
                },
                created = attribution.created.format(DateFormats().serverDateFormat),
                idempotenceKey = attribution.idempotenceKey,
                params = attribution.params
            )
        ) + currentAttributions
    }

    /**
     * Reads the flag again on each subscription, not once at creation.
     */
    override val notificationsBindingStatus: Single<Boolean>
        get() = Single.fromCallable {
            registrationStorage.isUserRegistrationBind
        }

    override val isRegistered: Boolean
        get() = installReferrerHandled

    /**
     * Returns "" when no client id is stored; createDeviceRegistration and sendAttributionsBatch
     * both read it.
     */
    override val customerId: String
        get() = registrationStorage.dalvozaClientId
            .orEmpty()

    override fun updateAppsflyerId(appsflyerId: String?): Completable = Completable.fromAction {
        registrationStorage.appsflyerId = appsflyerId
    }

    /**
     * Despite the parameter name, the value is stored as platformAdvertisingId.
     */
    override fun updateAdvertisingId(appsflyerId: String?): Completable = Completable.fromAction {
        registrationStorage.platformAdvertisingId = appsflyerId
    }

    override fun createDeviceRegistration(): Single<String> = rxSingle(coroutineDispatcher) {
        // withLock releases the mutex even when the request below throws, so a failed attempt does
        // not block later calls.
        mutex.withLock {
            // A fresh registration returns the stored customerId with no network call.
            if (registrationStorage.isDeviceRegistrationFresh) {
                logger.debug("Device registration is fresh")
                customerId
            } else {
                // Identifiers are read inside the lock, so a waiting caller uses values that are
                // current when its turn comes.
                val identifiers = getDeviceRegistrationIdentifiers().await()
                logger.debug("Device need to be registered. Identifiers: $identifiers")

                // The request runs on the IO dispatcher while the single-thread coroutine suspends
                // on await. Any exception propagates out with the fresh flag still unset, so the
                // next call tries again.
                rxSingle(dispatchers.io) {
                    val deviceRegistrationId = registrationStorage.dalvozaClientId
                    // A null or blank stored id leads to a new registration; otherwise the
                    // existing registration is updated by id.
                    val registrationResponse = if (deviceRegistrationId.isNullOrBlank()) {
                        logger.debug("Creating ${identifiers.platformServicesType} device")
                        // defer builds the API call only at subscription. ANDROID_ID serves as the
                        // idempotence key, so repeated creation attempts from one device carry the
                        // same key, and a null os value from getPlatformServiceValue becomes "".
                        Single.defer {
                            deviceRegistrationApi
                                .registerDevice(
                                    body = RegistrationBody(
                                        appsFlyerId = identifiers.appsflyerId,
                                        idempotenceKey = identifiers.androidId,
                                        os = getPlatformServiceValue(identifiers.platformServicesType).orEmpty(),
                                        pushToken = identifiers.platformPushToken,
                                        internalId = identifiers.platformAnalyticsAppInstanceId,
                                        advertisingId = identifiers.platformAdvertisingId,
                                        limitAdTracking = identifiers.isLimitAdTrackingEnabled,
                                    )
                                )
                        }.await()
                    } else {
                        logger.debug("Updating ${identifiers.platformServicesType} device with id $deviceRegistrationId")
                        Single.defer {
                            deviceRegistrationApi
                                .updateDeviceRegistration(
                                    deviceRegistrationId,
                                    RegistrationUpdatesBody(
                                        appsFlyerId = identifiers.appsflyerId,
                                        pushToken = identifiers.platformPushToken,
                                        internalId = identifiers.platformAnalyticsAppInstanceId,
                                        advertisingId = identifiers.platformAdvertisingId,
                                        limitAdTracking = identifiers.isLimitAdTrackingEnabled,
                                    )
                                )
                        }.await()
                    }
                    logger.debug("Device registration done")
                    // The server-returned id replaces the stored client id, even on the update
                    // path.
                    val registrationId = registrationResponse.getId()

                    // Storage is written before stateSubject emits, so subscribers that read
                    // notificationsResult on that emission already see the new id.
                    registrationStorage.isDeviceRegistrationFresh = true
                    registrationStorage.dalvozaClientId = registrationId
                    registrationStorage.stateSubject.onNext(Unit)
                    logger.info("New device registration ID: $registrationId")

                    registrationId
                }.await()
            }
        }
    }

    override fun getDeviceRegistrationIdentifiers(): Single<DeviceRegistrationIdentifiers> =
        rxSingle(dispatchers.io) {
            val platformServicesType = platformServicesTypeSource.type().await()
            // The when has no else branch and covers both PlatformServicesType values, so each
            // type reads the push token from its own storage field.
            val pushToken = when (platformServicesType) {
                PlatformServicesType.GOOGLE -> registrationStorage.firebasePushToken
                PlatformServicesType.HUAWEI -> registrationStorage.huaweiPushToken
            }
            DeviceRegistrationIdentifiers(
                appsflyerId = registrationStorage.appsflyerId,
                androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                platformServicesType = platformServicesType,
                platformPushToken = pushToken,
                platformAppInstallationId = registrationStorage.platformAppInstallationId,
                platformAnalyticsAppInstanceId = registrationStorage.platformAnalyticsAppInstanceId,
                platformAdvertisingId = registrationStorage.platformAdvertisingId,
                isLimitAdTrackingEnabled = registrationStorage.isLimitAdTrackingEnabled,
            )
        }

    override fun sendAttributionsBatch(attributions: List<Attribution>): Single<AttributionsResult> {
        // customerId is captured when the method is called, not at subscription, and is sent as is
        // even when it is "".
        val customerId = this.customerId
        val attributionsMapResolution = attributions
            .asSequence()
            .map { attribution ->
                AttributionBody(
                    type = when (attribution.type) {
                        AttributionType.APPSFLYER -> AttributionTypeBody.APPSFLYER.value
                        AttributionType.DALVOZA -> AttributionTypeBody.DALVOZA.value
                        AttributionType.GOOGLE_PLAY -> AttributionTypeBody.GOOGLE_PLAY.value
                        AttributionType.APPGALLERY -> AttributionTypeBody.APPGALLERY.value
                        AttributionType.RU_STORE -> AttributionTypeBody.RU_STORE.value
                    },
                    created = attribution.created.format(DateFormats().serverDateFormat),
                    idempotenceKey = attribution.idempotenceKey,
                    params = attribution.params,
                )
            }.toList()
        // The stored list is not changed here; removal of sent records is done separately by
        // sendAttributions.
        return network.prepareRequest(
            deviceRegistrationApi.createAttributions(customerId, AttributionsBody(attributionsMapResolution))
        ).map { attributionsResult ->
            AttributionsResult(
                attributionsResult.detail.getAttributeResult()
            )
        }.subscribeOn(schedulers.ioScheduler())
    }

    /**
     * Exact, case-sensitive match: "success" gives Sent, while "Success" or any other string gives
     * NotSent.
     */
    private fun String.getAttributeResult(): AttributionsResult.AttributionDetail = when (this) {
        "success" -> AttributionsResult.AttributionDetail.Sent
        else -> AttributionsResult.AttributionDetail.NotSent
    }

    /**
     * Chooses a BuildConfig getter by publishMarket and platform type. RU_STORE ignores the
     * platform type and uses getBuildId. GOOGLE_PLAY with HUAWEI uses getBuildType, and
     * APP_GALLERY with GOOGLE uses getBuildNumber.
     */
    private fun getPlatformServiceValue(platformServicesType: PlatformServicesType): String? = with(applicationInfo) {
        when (publishMarket) {
            PublishMarketType.RU_STORE -> getBuildId()
            PublishMarketType.GOOGLE_PLAY -> when (platformServicesType) {
                PlatformServicesType.GOOGLE -> getBranchName()
                PlatformServicesType.HUAWEI -> getBuildType()
            }
            PublishMarketType.APP_GALLERY -> when (platformServicesType) {
                PlatformServicesType.GOOGLE -> getBuildNumber()
                PlatformServicesType.HUAWEI -> getBuildDate()
            }
        }
    }
}
