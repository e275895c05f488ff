/*
 * Resolves a referral short link into deeplink parameters through the payment store API and wraps
 * the returned map in a DeeplinkResult.
 */
package ru.dalvoza.data.referral

import io.reactivex.Single
import api.PaymentStore
import repository.ReferralRepository
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.domain.registration.DeeplinkResult

class EmployeeReferralRepository (
    private val network: Network,
    private val referralApi: PaymentStore,
    private val schedulers: RxSchedulers,
    keyValueStorage: KeyValueStorage
): ReferralRepository {

    private var lasPhoneNumber by keyValueStorage.lastPhoneNumberPref

    override fun getDeeplinkByShortlink(shortlink: String): Single<DeeplinkResult> {
        // The deeplink value is the "deep_link_value" entry, or null when the map lacks it, and
        // the full map is kept as parameters; subscribeOn runs the subscription on the IO
        // scheduler.
        return network
            .prepareRequest(referralApi.getDeeplinkParams(shortlink))
            .map { params -> DeeplinkResult(deeplinkValue = params["deep_link_value"], deepLinkParams = params) }
            .subscribeOn(schedulers.ioScheduler())
    }
}
