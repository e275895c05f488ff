/*
 * Reads the web host from the settings provider as a Single that runs on the Default dispatcher,
 * and invoke, execute and webHost all return that same kind of Single.
 */
package ru.dalvoza.presentation.referral

import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.SharedInstanceHolder
import app.di.SettingsProvider

class GetWebHost(
    val dispatchers: SharedInstanceHolder,
    val serverDataSource: SettingsProvider
) {

    /**
     * rxSingle is cold, so the settings are read again on every subscription rather than when the
     * Single is created.
     */
    operator fun invoke(): Single<String> = rxSingle(Dispatchers.Default) { serverDataSource.settings.webHost }

    fun execute(): Single<String> = invoke()

    val webHost: Single<String> get() = invoke()
}
