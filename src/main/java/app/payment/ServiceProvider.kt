/*
 * Dagger factory over a single provider, where kind selects the output. Kind 0 wraps a map in
 * MapFactory, and 1 returns a new LocalStorage. Kinds 2 to 5 create Retrofit implementations of
 * four API interfaces. Kind 6 builds date-type resources and any other value builds a
 * ResourceProvider, both from a Context. The provider must yield the type that the chosen kind
 * casts to.
 */
package app.payment

import android.content.Context
import android.content.SharedPreferences
import api.ServiceApi
import retrofit2.Retrofit
import ru.dalvoza.data.syrinix.ImportantDatesApi
import ru.dalvoza.data.order.OrderApi
import ru.dalvoza.data.registration.RegistrationApi
import ru.dalvoza.syrinix.choose.presentation.ChooseImportantDateTypeResources
import ru.dalvoza.presentation.ResourceProvider
import storage.LocalStorage

internal class ServiceProvider(
  provider: dagger.internal.Provider<*>,
  val kind: Int,
): dagger.internal.Factory<Any> {
    val provider: javax.inject.Provider<*> = provider

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        return when (kind) {
            0 -> {
                // This cast is unchecked, so it does not check the map's keys or values.
                val map = provider.get() as Map<Any?, Any?>
                MapFactory(map)
            }
            1 -> {
                provider.get() as SharedPreferences
                LocalStorage()
            }
            2 -> {
                val api = (provider.get() as Retrofit).create(ImportantDatesApi::class.java)
                // Throws a NullPointerException if create returned null, so get never hands out
                // null for these kinds.
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }
            3 -> {
                val api = (provider.get() as Retrofit).create(OrderApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }
            4 -> {
                val api = (provider.get() as Retrofit).create(RegistrationApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }
            5 -> {
                val api = (provider.get() as Retrofit).create(ServiceApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }
            6 -> {
                val context = provider.get() as Context
                ChooseImportantDateTypeResources(context)
            }
            else -> {
                val context = provider.get() as Context
                ResourceProvider(context)
            }
        }
    }
}
