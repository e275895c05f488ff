package ru.dalvoza.platform.gms.remoteconfig

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.SingleEmitter

/**
 * Hands a failed fetch to the subscriber, unless it has gone.
 */
class FetchFailureListener(private val emitter: SingleEmitter<Boolean>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(e)
        }
    }
}
