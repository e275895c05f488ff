/*
 * Builds GetWebHost from two providers. Each get() asks both providers for their current values,
 * so whether instances are shared depends on the providers passed in, not on this class.
 */
package ru.dalvoza.presentation.referral

import dagger.internal.Factory
import dagger.internal.Provider as DaggerProvider
import javax.inject.Provider
import ru.dalvoza.core.rx.SharedInstanceHolder
import app.di.SettingsProvider

class GetWebHostFactory(
    dispatchers: DaggerProvider<SharedInstanceHolder>,
    serverDataSource: DaggerProvider<SettingsProvider>
) : Factory<GetWebHost> {

    val dispatchers: Provider<SharedInstanceHolder> = dispatchers
    val serverDataSource: Provider<SettingsProvider> = serverDataSource

    override fun get(): GetWebHost = GetWebHost(dispatchers = dispatchers.get(), serverDataSource = serverDataSource.get())

    companion object {
        // JvmStatic lets Java callers write GetWebHostFactory.create(...) without going through
        // the Companion object.
        @JvmStatic
        fun create(
            dispatchers: DaggerProvider<SharedInstanceHolder>,
            serverDataSource: DaggerProvider<SettingsProvider>
        ): GetWebHostFactory = GetWebHostFactory(dispatchers, serverDataSource)
    }
}
