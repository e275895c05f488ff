/*
 * Dagger factory serving three dependencies by kind: 0 builds a Retrofit client over the provided
 * OkHttpClient with a Gson converter, 1 returns the analytics event DAO from the provided
 * database, and any other kind builds a Network from a Context and a JsonSerializer. get() reads
 * dependency in every kind; source is cast, and for the last kind also read as a second provider.
 */
package app.payment

import analytics.AnalyticsModule
import android.content.Context
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlin.NoWhenBranchMatchedException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsDatabase
import ru.dalvoza.data.network.Network
import json.JsonSerializer

// kind selects which dependency get() builds
class SdkDependencyProvider(
    val source: Any,
    val dependency: Provider<*>,
    val kind: Int,
): Factory<Any> {

    /**
     * Arguments are swapped: sourceProvider becomes dependency and must yield the Context, while
     * dependencyProvider must be a javax.inject.Provider yielding the JsonSerializer.
     */
    constructor(sourceProvider: Provider<*>, dependencyProvider: Provider<*>) : this(
        source = dependencyProvider,
        dependency = sourceProvider,
        kind = 2,
    )

    override fun get(): Any {
        when(kind) {
            0 -> {
                source as NetworkClientFactory
                val okHttpClient = dependency.get() as OkHttpClient
                var environment = SdkEnvironment.current
                // 0 means no environment is set
                if (environment == 0) throw NullPointerException()
                // Shifts the one-based environment to a table index, e.g. 3 becomes 2 and picks
                // the third address; an index past 6 throws.
                environment--
                val baseUrl = SdkConfig.gatewayUrl ?: when (environment) {
                    0 -> "https://gate1.checkout.example/"
                    1 -> "https://psi.gate1.checkout.example/"
                    2 -> "https://ift.gate1.checkout.example/"
                    3, 4 -> "https://api.mocki.io/v2/MOCK_ID/"
                    5, 6 -> "https://ift.gate2.checkout.example/"
                    else -> throw NoWhenBranchMatchedException()
                }
                return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build()
            }
            1 -> {
                source as AnalyticsModule
                val db = dependency.get() as DalvozaAnalyticsDatabase
                // Throws rather than returning a null DAO.
                return Preconditions.checkNotNullFromProvides(db.analyticsEventDao())
            }
            else -> {
                val context = dependency.get() as Context
                return Network(context, (source as javax.inject.Provider<*>).get() as JsonSerializer)
            }
        }
    }
}
