package api

import retrofit2.Retrofit

/**
 * Builds a Retrofit service for the factories of the dependency graph. The names are those of the
 * retrofit argument and of the create call, used in the messages when either is null.
 */
object ServiceCreator {

    @JvmStatic
    fun <T> create(retrofit: Retrofit?, retrofitName: String, service: Class<T>, callName: String): T {
        if (retrofit == null) throw NullPointerException("Parameter specified as non-null is null: $retrofitName")
        return retrofit.create(service) ?: throw NullPointerException("$callName must not be null")
    }
}
