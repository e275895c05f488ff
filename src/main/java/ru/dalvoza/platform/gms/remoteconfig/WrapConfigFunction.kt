package ru.dalvoza.platform.gms.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as f_2

internal class WrapConfigFunction(private val source: FirebaseRemoteConfigSource) : Function1<f_2, FirebaseRemoteConfigWrapper> {
    /**
     * Creates a new wrapper per call, sharing the source's jsonSerializer.
     */
    override fun invoke(config: f_2): FirebaseRemoteConfigWrapper {
        return FirebaseRemoteConfigWrapper(source.jsonSerializer, config)
    }
}
