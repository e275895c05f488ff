package services

import retrofit2.Retrofit

/**
 * Creates retrofit API implementations for the generated Dagger providers.
 */
object RetrofitServices {
    /**
     * [paramName] and [expression] name the argument and the call in the messages of a null.
     */
    @JvmStatic
    fun <T> create(retrofit: Retrofit?, paramName: String, service: Class<T>, expression: String): T {
        checkNotNull(retrofit) { "Parameter specified as non-null is null: $paramName" }
        return checkNotNull(retrofit.create(service)) { "$expression must not be null" }
    }
}
