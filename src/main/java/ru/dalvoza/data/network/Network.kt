/*
 * Wraps Rx Single requests so that they run only when the device reports an active connection and
 * fail only with domain exceptions. prepareRequest places a deferred connectivity check before the
 * request and then maps its errors. A ForbiddenException stays a ForbiddenException, HTTP 404
 * becomes NotFoundException, other HTTP errors become a ServerException built from the first
 * parsed API error, and anything else becomes NetworkException. Each mapped error has as its cause
 * the original error combined with a breadcrumb.
 */
package ru.dalvoza.data.network

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import json.JsonSerializer
import retrofit2.HttpException
import ru.dalvoza.domain.ForbiddenException
import ru.dalvoza.domain.NetworkException
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.ServerException

class Network(context: Context, private val jsonSerializer: JsonSerializer) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkErrorMessage: String = context.getString(R.string.error_network)

    private val notFoundMessage: String = context.getString(R.string.error_not_found)

    /**
     * The check is deferred so connectivity is read when the Single is subscribed, not when
     * prepareRequest runs; with no active network it fails with a NetworkException that has no
     * cause, and the request is never subscribed.
     */
    private fun checkConnection(): Completable = Completable.defer {
        val info = connectivityManager.activeNetworkInfo
        val connected = info != null && info.isConnectedOrConnecting
        if (connected) Completable.complete()
        else Completable.error(createNetworkException(null))
    }

    private fun createNetworkException(cause: CompositeException?): NetworkException {
        val exception = NetworkException(networkErrorMessage)
        cause?.let { exception.initCause(it) }
        return exception
    }

    fun <T: Any> prepareRequest(request: Single<T>): Single<T> {
        // It is created here so that its stack trace records where prepareRequest was called.
        val stackException = BreadcrumbException()
        val mapped = request.onErrorResumeNext {
            val compositeException = CompositeException(it, stackException)
            Single.error(
                when (it) {
                    is ForbiddenException -> {
                        // initCause may be called only once per Throwable, so an exception that
                        // already has a cause is replaced by a new ForbiddenException with the
                        // same detail.
                        if (it.cause != null) ForbiddenException(it.detail).also { it.initCause(compositeException) }
                        else it.also { it.initCause(compositeException) }
                    }
                    is HttpException -> when (it.code()) {
                        404 -> NotFoundException(notFoundMessage).also { it.initCause(compositeException) }
                        else -> it.response()?.errorBody()?.let {
                            val reader = it.charStream()

                            val apiErrors: List<ErrorResponse>? = try {
                                (jsonSerializer.fromReader(
                                    reader,
                                    object : TypeToken<List<ErrorResponse?>>() {},
                                ) as List<ErrorResponse?>).filterNotNull()
                            } catch (e: JsonSyntaxException) {
                                null
                            }

                            // For example, a 400 body
                            // [{"field":"email","code":null,"message":"Bad"}] gives
                            // ServerException("Bad", "email", ""), while an empty array,
                            // unparseable JSON or a missing body gives NetworkException.
                            if (apiErrors.isNullOrEmpty()) createNetworkException(compositeException)
                            else apiErrors.first().run { ServerException(message, field, code ?: "").also { it.initCause(compositeException) } }
                        } ?: createNetworkException(compositeException)
                    }
                    else -> createNetworkException(compositeException)
                }
            )
        }
        return checkConnection().andThen(mapped)
    }

}
