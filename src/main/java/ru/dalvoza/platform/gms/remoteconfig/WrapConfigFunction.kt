/*
 * Builds a new FirebaseRemoteConfigWrapper for each config it receives, using the JSON serializer
 * held by the given FirebaseRemoteConfigSource.
 */
package ru.dalvoza.platform.gms.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class WrapConfigFunction(private val source: FirebaseRemoteConfigSource) : Function1<FirebaseRemoteConfig, FirebaseRemoteConfigWrapper> {
    override fun invoke(config: FirebaseRemoteConfig): FirebaseRemoteConfigWrapper {
        return FirebaseRemoteConfigWrapper(source.jsonSerializer, config)
    }
}
