/*
 * Adapts a DeviceIdentifiersSource to the DeviceIdentifiersDataSource contract. It passes the
 * reset, advertising-id, device-id and installation-id requests straight to that delegate.
 * observeIdentifiers instead reads the AppsFlyer id from the AppsFlyer SDK, using the held
 * context. No result is cached here, so each call goes back to the delegate or the SDK.
 */
package app.registration

import android.content.Context
import identifiers.DeviceIdentifiersSource
import io.reactivex.internal.operators.single.SingleFromCallable
import platform.PlatformServicesProvider
import io.reactivex.Completable
import io.reactivex.Maybe as ReactiveSource
import io.reactivex.Single
import com.appsflyer.AppsFlyerLib
import ru.dalvoza.device.registration.domain.AdvertisingIdentifier
import ru.dalvoza.device.registration.domain.DeviceIdentifiersDataSource

class DeviceRegistrationSource(
    val context: Context,
    val platformServicesTypeSource: PlatformServicesProvider,
    val deviceIdentifiersSource: DeviceIdentifiersSource
) : DeviceIdentifiersDataSource {
    /**
     * Completes or fails as the delegate's identifier reset does.
     */
    override fun refreshIdentifiers(): Completable = deviceIdentifiersSource.resetIdentifiers()
    /**
     * The advertising identifier is the delegate's device registration Single.
     */
    override fun getAdvertisingIdentifier(): Single<AdvertisingIdentifier> =
        deviceIdentifiersSource.getDeviceRegistration()

    /**
     * The device id is the delegate's analytics app-instance id; as a Maybe it may complete empty.
     */
    override fun getDeviceId(): ReactiveSource<String> = deviceIdentifiersSource.getAnalyticsAppInstanceId()
    override fun getInstallationId(): ReactiveSource<String> = deviceIdentifiersSource.getInstallationId()
    /**
     * Lazy: the callable runs on each subscription to the returned Single, not when this method is
     * called. It gives this installation's AppsFlyer id.
     */
    override fun observeIdentifiers(): SingleFromCallable<*> =
        SingleFromCallable { AppsFlyerLib.getInstance().getAppsFlyerUID(context) }
}
