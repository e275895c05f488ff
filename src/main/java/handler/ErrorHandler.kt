package handler

import entry.RequestEntry
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * A service that needs a shown screen to answer: requests get a local id (0..63) and wait until
 * a screen-side client attaches its request handler; the client's responses come back through
 * [deliverResponse] and are turned into each caller's result by [handleResponse].
 */
abstract class ErrorHandler<Request, Response, Result> {

    class RequestInfo<Request, Result>(
        val request: Request,
        val callback: SingleSubject<Result>
    )

    val pendingRequests: MutableMap<Int, RequestInfo<Request, Result>> = ConcurrentHashMap()

    val logger: Logger = Logger.instance

    /**
     * Set by the client while its screen is resumed; null while no screen can answer.
     */
    @Volatile
    var requestHandler: ((RequestEntry<Int, Request>) -> Unit)? = null

    private val waiting = ArrayList<RequestEntry<Int, Request>>()

    private var lastId = -1

    /**
     * Sends [request] to the screen; the Single answers with the caller's result.
     */
    fun sendForResult(request: Request): Single<Result> {
        val callback = SingleSubject.create<Result>()
        val id = register(request, callback)
        dispatch(RequestEntry(id, request))
        return callback.doOnDispose { pendingRequests.remove(id) }
    }

    /**
     * Sends [request] when nobody waits for its result.
     */
    fun send(request: Request) {
        val id = register(request, SingleSubject.create())
        dispatch(RequestEntry(id, request))
    }

    /**
     * Hands the requests that waited for a screen to the newly attached handler, oldest first.
     */
    fun attachRequestHandler(handler: (RequestEntry<Int, Request>) -> Unit) {
        val queued = synchronized(waiting) { waiting.toList().also { waiting.clear() } }
        queued.forEach(handler)
    }

    fun deliverResponse(response: Response, request: Request, callback: SingleSubject<Result>) {
        handleResponse(response, request, callback)
    }

    abstract fun handleResponse(response: Response, request: Request, callback: SingleSubject<Result>)

    /**
     * Local ids fit in six bits, so at most 64 requests can wait at once.
     */
    @Synchronized
    private fun register(request: Request, callback: SingleSubject<Result>): Int {
        repeat(MAX_PENDING) {
            lastId = (lastId + 1) % MAX_PENDING
            if (!pendingRequests.containsKey(lastId)) {
                pendingRequests[lastId] = RequestInfo(request, callback)
                return lastId
            }
        }
        throw IllegalStateException("More than $MAX_PENDING requests are waiting for the screen")
    }

    private fun dispatch(entry: RequestEntry<Int, Request>) {
        val handler = requestHandler
        if (handler != null) {
            handler(entry)
        } else {
            logger.log("No screen to handle request ${entry.first}; it waits")
            synchronized(waiting) { waiting.add(entry) }
        }
    }

    private companion object {
        const val MAX_PENDING = 64
    }
}
