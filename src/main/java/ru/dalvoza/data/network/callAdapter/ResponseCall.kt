/*
 * Adapts a Retrofit call so its callback always gets a successful response whose body is a
 * NetworkResult, so transport errors, non-2xx replies and empty bodies all arrive as values. Most
 * Call methods forward to callDelegate. enqueue gives callDelegate a ResponseCallback, which
 * translates each outcome and reports it against this wrapper.
 */
package ru.dalvoza.data.network.callAdapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Delivers every outcome of the wrapped call, including failures, as a successful [NetworkResult] response.
 */
class ResponseCall<T>(private val callDelegate: Call<T>) : Call<NetworkResult<T>> {
    override fun execute(): Response<NetworkResult<T>> {
        // Only asynchronous use through enqueue is supported, so a synchronous call always throws.
        throw UnsupportedOperationException("ResponseCall does not support execute.")
    }

    override fun clone(): Call<NetworkResult<T>> {
        return ResponseCall(callDelegate.clone())
    }

    override fun cancel() {
        callDelegate.cancel()
    }

    override fun isExecuted(): Boolean {
        return callDelegate.isExecuted
    }

    override fun isCanceled(): Boolean {
        return callDelegate.isCanceled
    }

    override fun enqueue(callback: Callback<NetworkResult<T>>) {
        callDelegate.enqueue(ResponseCallback(callback, this))
    }

    override fun request(): Request {
        return callDelegate.request()
    }

    override fun timeout(): Timeout {
        return callDelegate.timeout()
    }

    class ResponseCallback<T>(
        private val callback: Callback<NetworkResult<T>>,
        private val responseCall: ResponseCall<T>
    ) : Callback<T> {
        override fun onFailure(call: Call<T>, throwable: Throwable) {
            // The throwable reaches the caller as a NetworkError value, never through the caller's
            // onFailure.
            callback.onResponse(responseCall, Response.success(NetworkResult.NetworkError(throwable)))
            call.cancel()
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            callback.onResponse(
                responseCall,
                Response.success(
                    if (!response.raw().isSuccessful) {
                        // Any code outside 200–299, such as 404, becomes Error(404, body text),
                        // and reading the error body as a string consumes it.
                        NetworkResult.Error(response.raw().code, response.errorBody()?.string())
                    } else {
                        // A 2xx reply whose body is null is reported as Error(500, "No response
                        // body.").
                        response.body()?.let { NetworkResult.Success(it) } ?: NetworkResult.Error(500, "No response body.")
                    }
                )
            )
        }
    }
}
