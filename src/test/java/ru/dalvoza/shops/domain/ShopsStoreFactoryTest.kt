/*
 * Exercises ShopsStoreFactory over a ShopsRepository on the app backend. The device position comes
 * from a LocationProvider that returns a given point or fails. start builds the store for an entry
 * reason, records every label it publishes and pumps until the state is Ready. The tests cover
 * sort order without and with a location, the region prompt when the device is outside the chosen
 * region, and pickup entries limited to given shops with service filters.
 */
package ru.dalvoza.shops.domain

import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import geo.GeoPoint
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.AppBackend
import ru.dalvoza.data.pumpGet
import ru.dalvoza.data.pumpUntil
import ru.dalvoza.data.shop.ShopsApi
import ru.dalvoza.data.shop.ShopsRepository
import ru.dalvoza.data.shop.ShopsSearchApi
import ru.dalvoza.domain.auth.AuthRegionsRepository
import ru.dalvoza.location.LocationInfo
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.location.domain.LocationPermissionChecker
import ru.dalvoza.location.errors.CompositeErrorResolver
import ru.dalvoza.shops.ShopEntryReason
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import ru.dalvoza.shops.dialogs.sort.ShopSorting
import ru.dalvoza.shops.domain.ShopsStore.Intent
import ru.dalvoza.shops.domain.ShopsStore.Label
import ru.dalvoza.shops.domain.ShopsStore.State

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // this part alone, without the app's start
class ShopsStoreFactoryTest {

    private val backend = AppBackend()
    private val shops = ShopsRepository(
        SharedInstanceHolder, backend.network,
        backend.retrofit.create(ShopsApi::class.java), backend.retrofit.create(ShopsSearchApi::class.java),
    )

    @After
    fun tearDown() = backend.stop()

    /** The device's position fix (null: none), the one input that comes from outside the app. */
    private fun locatedAt(point: GeoPoint?) = object : LocationProvider {
        override fun getCurrentLocation(time: Long?): Single<LocationInfo> =
            point?.let { Single.just(LocationInfo(it)) } ?: Single.error(IllegalStateException("no fix"))
        override fun setPreconditionsChecker(preconditionsChecker: LocationPermissionChecker) = Unit
        override fun resetErrorResolver() = Unit
        override fun setErrorResolver(resolver: CompositeErrorResolver) = Unit
        override fun resetPreconditionsChecker() = Unit
    }

    /**
     * ready reads the state on each access and throws ClassCastException if the state is not
     * Ready.
     */
    private class Started(val store: ShopsStore, val labels: MutableList<Label>) {
        val ready get() = store.state as State.Ready
    }

    private fun start(location: GeoPoint?, reason: ShopEntryReason = ShopEntryReason.Browse): Started {
        val store = ShopsStoreFactory(
            DefaultStoreFactory(), shops, GetCurrentLocation(locatedAt(location), backend.context),
            AuthRegionsRepository(backend.authRepository), reason,
        ).create()
        val labels = ArrayList<Label>()
        // The subscription is made before pumping, so labels sent while loading are kept.
        store.labels(observer(onNext = { labels += it }))
        pumpUntil { store.state is State.Ready }
        return Started(store, labels)
    }

    private fun chooseRegion(id: String) =
        backend.authRepository.setRegion(backend.authRepository.getRegions().pumpGet().first { it.id == id })

    @Test
    fun withoutALocationListsTheShopsByName() {
        val ready = start(location = null).ready

        assertEquals(ShopSorting.BY_NAME, ready.sorting)
        // By name, the order is s2, s3, s1.
        assertEquals(listOf("s2", "s3", "s1"), ready.listShops.map { it.id })
    }

    @Test
    fun withALocationListsTheNearestShopFirstAndCentresOnIt() {
        // From this point s3 is nearest, then s1, then s2.
        val here = GeoPoint(59.93, 30.33)
        val started = start(here)

        assertEquals(ShopSorting.BY_DISTANCE, started.ready.sorting)
        assertEquals(listOf("s3", "s1", "s2"), started.ready.listShops.map { it.id })
        // The camera label carries the same point as the position fix.
        assertTrue(Label.MoveCamera(here) in started.labels)

        started.store.accept(Intent.SortShops(ShopSorting.BY_NAME))
        // The state changes only once the intent is processed, so the test pumps until sorting
        // shows BY_NAME.
        pumpUntil { started.ready.sorting == ShopSorting.BY_NAME }
        assertEquals(listOf("s2", "s3", "s1"), started.ready.listShops.map { it.id })
    }

    @Test
    fun asksToChangeTheRegionOnlyWhenTheDeviceIsOutsideIt() {
        // The region is chosen before either store starts, so both stores see msk.
        chooseRegion("msk")

        val inSpb = start(GeoPoint(59.93, 30.33)).labels
        val inMoscow = start(GeoPoint(55.76, 37.62)).labels

        // With msk chosen, the fix in inSpb yields one AskRegion naming msk, and the fix in
        // inMoscow yields none.
        assertEquals(listOf("msk"), inSpb.filterIsInstance<Label.AskRegion>().map { it.region.id })
        assertEquals(emptyList<Label>(), inMoscow.filterIsInstance<Label.AskRegion>())
    }

    @Test
    fun pickupShowsOnlyTheGivenShopsAndFiltersKeepThoseOfferingEveryService() {
        // Pickup is limited to s1 and s3, which are listed as s3, s1 without a location.
        val started = start(location = null, reason = ShopEntryReason.Pickup(listOf("s1", "s3")))
        assertEquals(listOf("s3", "s1"), started.ready.listShops.map { it.id })

        started.store.accept(Intent.ApplyFilters(listOf(ShopFilter("Пункт выдачи", "Пункт выдачи"))))
        // Filters take effect only after the intent is processed, so the test pumps until
        // activeFilters is set.
        pumpUntil { started.ready.activeFilters.isNotEmpty() }

        // listShops narrows to the shop offering the filtered service, while allShops keeps both
        // pickup shops in the given order.
        assertEquals(listOf("s1"), started.ready.listShops.map { it.id })
        assertEquals(listOf("s1", "s3"), started.ready.allShops.map { it.id })
    }
}
