/*
 * Dagger factory that returns a new object on each get(): ProvidedInstance(0) for id 0, and for
 * any other id an OkHttp logging interceptor that writes through SPayHttpLogger.
 */
package app.payment

import app.core.ProvidedInstance
import dagger.internal.Factory
import okhttp3.logging.HttpLoggingInterceptor

// Serves two bindings; id picks which one get() builds
internal class NetworkModuleProvider(
    private val module: Any,
    private val id: Int,
) : Factory<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> ProvidedInstance(0)
            else -> {
                val interceptor = HttpLoggingInterceptor(SPayHttpLogger())
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                // BODY level also logs headers, so the Authorization value is masked in the
                // output.
                interceptor.redactHeader("Authorization")
                interceptor
            }
        }
    }
}
