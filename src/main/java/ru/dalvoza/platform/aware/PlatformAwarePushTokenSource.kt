/*
 * Routes push token requests and auto-init toggling to the PushTokenSource the provider currently
 * resolves.
 */
package ru.dalvoza.platform.aware

import io.reactivex.Completable
import io.reactivex.Single
import platformservices.PlatformServicesProvider
import pushtoken.PushTokenSource
import push.token.PushTokenResponse

class PlatformAwarePushTokenSource(
    private val platformServicesProvider: PlatformServicesProvider
) : PushTokenSource {
    override fun requestPushToken(): Single<PushTokenResponse> =
        platformServicesProvider.pushTokenSource().flatMap(PushTokenSource::requestPushToken)

    /**
     * The flag is captured in the lambda and applied only once the provider has yielded a source.
     */
    override fun setAutoInitEnabled(enabled: Boolean): Completable =
        platformServicesProvider.pushTokenSource().flatMapCompletable { it.setAutoInitEnabled(enabled) }
}
