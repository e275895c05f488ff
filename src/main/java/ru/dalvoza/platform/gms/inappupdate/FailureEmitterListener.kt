/*
 * Implements both the Play Core and the Play services failure-listener interfaces, so one object
 * can forward a task failure to a CompletableEmitter.
 */
package ru.dalvoza.platform.gms.inappupdate

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.CompletableEmitter

internal class FailureEmitterListener(
    private val emitter: CompletableEmitter,
    private val kind: Int
) : com.google.android.play.core.tasks.OnFailureListener, OnFailureListener {

    override fun onFailure(exception: Exception) {
        // Every kind value ends in onError with the same exception.
        when (kind) {
            0 -> emitter.onError(exception)
            else -> emitter.onError(exception)
        }
    }
}
