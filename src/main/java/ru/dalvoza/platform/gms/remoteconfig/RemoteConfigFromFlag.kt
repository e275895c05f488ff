package ru.dalvoza.platform.gms.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as f_2

internal class RemoteConfigFromFlag(private val provider: FirebaseRemoteConfigProvider) : Function1<Boolean, f_2> {
    /**
     * The fetch result is ignored; the same config is returned either way.
     */
    override fun invoke(fetched: Boolean): f_2 {
        return provider.getRemoteConfig()
    }
}
