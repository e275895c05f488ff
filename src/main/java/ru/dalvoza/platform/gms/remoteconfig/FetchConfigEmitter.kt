package ru.dalvoza.platform.gms.remoteconfig

import io.reactivex.SingleEmitter as t_2
import io.reactivex.SingleOnSubscribe as v_2
import androidx.compose.foundation.text.selection.j_2
import androidx.fragment.app.d0_2
import com.google.firebase.concurrent.FirebaseExecutors
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import java.util.HashMap
import ru.dalvoza.analytics.FunctionSuccessListenerAdapter

class FetchConfigEmitter(private val provider: FirebaseRemoteConfigProvider) : v_2<Boolean> {

    override fun subscribe(publisher: t_2<Boolean>) {
        val onSuccess = { result: Boolean ->
            if (!publisher.isDisposed()) {
                publisher.onSuccess(result)
            }
        }
        val remoteConfig = provider.getRemoteConfig()
        val fetchHandler = remoteConfig.e
        // Fetch request honouring the stored minimum fetch interval
        val minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.j)
        // The fetch-type header is added to a copy, leaving the handler's own header map
        // unchanged.
        val headers = HashMap<String, String>(fetchHandler.i)
        headers.put("X-Firebase-RC-Fetch-Type", ConfigFetchHandler.FetchType.BASE.a() + "/1")
        fetchHandler.f.b()
            .continueWithTask(fetchHandler.c, D7.f_2(fetchHandler, minimumFetchInterval, headers))
            .onSuccessTask(FirebaseExecutors.a(), j_2(9))
            .onSuccessTask(remoteConfig.b, d0_2(remoteConfig, 4))
            .addOnSuccessListener(FunctionSuccessListenerAdapter(onSuccess))
            .addOnFailureListener(FetchFailureListener(publisher))
    }
}
