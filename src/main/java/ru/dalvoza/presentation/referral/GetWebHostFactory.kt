package ru.dalvoza.presentation.referral

import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2
import javax.inject.Provider as a_2
import ru.dalvoza.core.rx.SharedInstanceHolder
import app.di.SettingsProvider

class GetWebHostFactory(
    dispatchers: g_2<SharedInstanceHolder>,
    serverDataSource: g_2<SettingsProvider>
) : c_2<GetWebHost> {

    val dispatchers: a_2<SharedInstanceHolder> = dispatchers
    val serverDataSource: a_2<SettingsProvider> = serverDataSource

    /**
     * Every get() resolves both dependencies and builds a new instance, so nothing is shared
     * between calls.
     */
    override fun get(): GetWebHost = GetWebHost(dispatchers = dispatchers.get(), serverDataSource = serverDataSource.get())

    companion object {
        // Static on the JVM, so Java callers need no companion reference.
        @JvmStatic
        fun create(
            dispatchers: g_2<SharedInstanceHolder>,
            serverDataSource: g_2<SettingsProvider>
        ): GetWebHostFactory = GetWebHostFactory(dispatchers, serverDataSource)
    }
}
