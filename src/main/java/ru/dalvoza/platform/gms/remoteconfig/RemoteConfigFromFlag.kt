/*
 * Maps the fetch result, true or false alike, to the provider's one shared FirebaseRemoteConfig
 * instance.
 */
package ru.dalvoza.platform.gms.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class RemoteConfigFromFlag(private val provider: FirebaseRemoteConfigProvider) : Function1<Boolean, FirebaseRemoteConfig> {
    override fun invoke(fetched: Boolean): FirebaseRemoteConfig {
        return provider.getRemoteConfig()
    }
}
