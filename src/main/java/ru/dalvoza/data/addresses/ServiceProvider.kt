/*
 * Creates objects on demand for dependency injection. A single factory class serves several
 * bindings, and the index fixed at construction picks which object get() builds from the shared
 * source provider.
 */
package ru.dalvoza.data.addresses

import dagger.internal.Factory
import dagger.internal.Provider
import android.content.Context
import dagger.internal.Preconditions
import retrofit2.Retrofit
import ru.dalvoza.data.auth.employee.EmployeeAuthApi
import ru.dalvoza.data.loyalty.LoyaltyApi
import ru.dalvoza.syrinix.create.presentation.CreateImportantDateTypeView
import shipment.ChatStore

// Provides the dependency selected by index from the given source.
class ServiceProvider(source: Provider<*>, private val index: Int) :
    Factory<Any> {
    /**
     * Stores the constructor argument typed as javax.inject.Provider, whose get() supplies the
     * Retrofit or Context instance cast below.
     */
    private val source: javax.inject.Provider<*> = source

    /**
     * Indexes 0 to 3 each create a Retrofit service interface and reject a null result through
     * checkNotNullFromProvides. Any other index, including a negative one, builds a
     * CreateImportantDateTypeView from the source cast to Context.
     */
    override fun get(): Any = when (index) {
        0 -> {
            val api = (source.get() as Retrofit).create(AddressesApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            api
        }
        1 -> {
            val api = (source.get() as Retrofit).create(EmployeeAuthApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            api
        }
        2 -> {
            val api = (source.get() as Retrofit).create(LoyaltyApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            api
        }
        3 -> {
            val api = (source.get() as Retrofit).create(ChatStore::class.java)
            Preconditions.checkNotNullFromProvides(api)
            api
        }
        else -> CreateImportantDateTypeView(source.get() as Context)
    }
}
