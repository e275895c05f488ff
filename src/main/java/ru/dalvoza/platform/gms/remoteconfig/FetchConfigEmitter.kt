package ru.dalvoza.platform.gms.remoteconfig

import io.reactivex.SingleEmitter as t_2
import io.reactivex.SingleOnSubscribe as v_2
import ru.dalvoza.analytics.FunctionSuccessListenerAdapter

class FetchConfigEmitter(private val provider: FirebaseRemoteConfigProvider) : v_2<Boolean> {

    override fun subscribe(publisher: t_2<Boolean>) {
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
