/*
 * Starts a Remote Config fetch-and-activate for each subscriber and passes the task's Boolean
 * result to the Single; failures go to FetchFailureListener with the same emitter.
 */
package ru.dalvoza.platform.gms.remoteconfig

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import ru.dalvoza.analytics.FunctionSuccessListenerAdapter

class FetchConfigEmitter(private val provider: FirebaseRemoteConfigProvider) : SingleOnSubscribe<Boolean> {

    override fun subscribe(publisher: SingleEmitter<Boolean>) {
        val onSuccess = { result: Boolean ->
            if (!publisher.isDisposed()) {
                publisher.onSuccess(result)
            }
        }
        val remoteConfig = provider.getRemoteConfig()
        // Fetch honouring the stored minimum fetch interval, then activate what was fetched
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener(FunctionSuccessListenerAdapter(onSuccess))
            .addOnFailureListener(FetchFailureListener(publisher))
    }
}
