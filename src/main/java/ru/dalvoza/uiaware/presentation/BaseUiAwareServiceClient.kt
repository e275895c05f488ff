package ru.dalvoza.uiaware.presentation

import android.content.IntentSender
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import entry.RequestEntry
import handler.ErrorHandler
import io.reactivex.subjects.SingleSubject
import storage.ComponentIdStorage

abstract class BaseUiAwareServiceClient<Request, Response>(
    private val service: ErrorHandler<Request, Response, *>,
    private val componentIdStorage: ComponentIdStorage
) : DefaultLifecycleObserver {

    // One id per client class, handed out in order; at most 1024 ids fit into the encoded request id
    private val componentId by lazy {
        componentIdStorage.componentIds.getOrPut(this::class.java) {
            componentIdStorage.counter.getAndIncrement().also {
                check(it <= 1023) { "Maximum amount of UiAwareComponents in app is 1024" }
            }
        }
    }

    private val requestHandler = fun(requestEntry: RequestEntry<Int, Request>) {
        try {
            val requestId = requestEntry.first
            // Component id goes above the low 6 bits that hold the request id
            val encodedRequestId = requestId xor (componentId shl 6)

            sendRequest(requestEntry.second, encodedRequestId, requestId)
        } catch (e: Exception) {
            // A failed send removes the pending entry under the local id and reports the error to
            // its callback.
            service.pendingRequests.remove(requestEntry.first)?.callback?.onError(e)
        }
    }

    @Throws(IntentSender.SendIntentException::class)
    protected abstract fun sendRequest(request: Request, encodedRequestId: Int, localRequestId: Int)

    // Returns the request id if the encoded id belongs to this component, null otherwise
    fun decodeRequestId(encodedRequestId: Int): Int? {
        // Bits 6 to 15 hold the component id. For example, component 3 and request 5 encode to 5
        // xor 192 = 197, and 197 decodes back to 5.
        return if ((encodedRequestId and 0b1111_1111_1100_0000 shr 6) == componentId) {
            encodedRequestId and 0b11_1111
        } else {
            null
        }
    }

    fun handleResponse(encodedRequestId: Int, data: Response) {
        service.logger.log("Got response for request with id $encodedRequestId: $data")
        service.pendingRequests.remove(encodedRequestId)?.let { requestInfo ->
            service.logger.log("Handling response for request with id $encodedRequestId")
            // The callback's result type is the service's own, hidden here by the star projection.
            @Suppress("UNCHECKED_CAST")
            (service as ErrorHandler<Request, Response, Any?>)
                .deliverResponse(data, requestInfo.request, requestInfo.callback as SingleSubject<Any?>)
        } ?: run {
            service.logger.log("There's no request info for request with id $encodedRequestId")
        }
    }

    final override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Only one client may hold the handler at a time. onPause clears it so that the next
        // resume can attach.
        check(service.requestHandler == null) { "Request handler already set" }
        service.logger.log("Attaching request handler")
        service.requestHandler = requestHandler
        service.attachRequestHandler(requestHandler)
    }

    final override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        service.logger.log("Detaching request handler")
        service.requestHandler = null
    }
}
