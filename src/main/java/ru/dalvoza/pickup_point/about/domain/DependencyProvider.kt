/*
 * A single Dagger Factory builds one of three unrelated objects, chosen by the type number fixed
 * at construction. Its two slots hold untyped providers that get() casts to whatever the chosen
 * branch needs. If the providers do not match the type, the error shows up only at get(), as a
 * ClassCastException. The secondary constructor fixes type 2, the database branch, with the
 * context provider in the first slot.
 */
package ru.dalvoza.pickup_point.about.domain

import analytics.di.AnalyticsComponent
import analytics.di.AnalyticsModule
import android.content.Context
import androidx.room.Room
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Factory
import javax.inject.Provider
import pickup.PickupPointsDataSource
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsDatabase
import ru.dalvoza.presentation.choose.search.AddressChooseSearchPresenter
import ru.dalvoza.presentation.choose.search.AddressChooseSearchStore

// type 0 builds the store factory, 1 the address search presenter, any other the analytics database
class DependencyProvider(
    private val pickupPointState: Provider<*>,
    private val dataProvider: Any,
    private val type: Int
) : Factory<Any> {

    constructor(
        analyticsModule: AnalyticsModule,
        contextProvider: AnalyticsComponent.ContextProvider
    ) : this(contextProvider, analyticsModule, 2)

    /**
     * Every call builds a new object, and no branch caches its result.
     */
    override fun get(): Any {
        return when (type) {
            0 -> {
                val storeFactory = pickupPointState.get() as StoreFactory
                // For types 0 and 1, dataProvider must itself be a Provider; the database branch
                // never reads it.
                val pickupPointsDataSource = (dataProvider as Provider<*>).get() as PickupPointsDataSource
                AboutPickupPointStoreFactory(
                    storeFactory = storeFactory,
                    pickupPointsDataSource = pickupPointsDataSource
                )
            }

            1 -> {
                val store = pickupPointState.get() as AddressChooseSearchStore
                val analyticsTracker = (dataProvider as Provider<*>).get() as AnalyticsTracker
                AddressChooseSearchPresenter(store, analyticsTracker)
            }

            else -> {
                val context = pickupPointState.get() as Context
                // Each call builds a new Room database on "dalvoza_analytics_db", and nothing here
                // reuses it.
                Room.databaseBuilder(context, DalvozaAnalyticsDatabase::class.java, "dalvoza_analytics_db").build()
            }
        }
    }
}
