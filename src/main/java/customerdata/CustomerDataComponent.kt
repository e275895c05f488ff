/*
 * Builds the customer's repositories from the shared data graph and serves as the DomainComponent,
 * whose registration is the device registration repository. Pass-through getters such as
 * schedulers, jsonSerializer and sharedPreferences go back to the common graph on every access.
 * The network, the favorites cache and each repository sit behind Kotlin lazy delegates and are
 * reused after they are first built. Repositories that depend on others read those properties, so
 * first use of one can build several. For example, the first read of orderRepository also builds
 * the network, the cart repository and the shops repository.
 */
package customerdata

import ru.dalvoza.data.order.OrderApi
import ru.dalvoza.data.order.OrderRepository
import ru.dalvoza.data.order.PopulateListShopFromCache
import ru.dalvoza.data.promotion.PromotionApi
import ru.dalvoza.data.promotion.PromotionRepository
import ru.dalvoza.data.shop.ShopsApi
import ru.dalvoza.data.shop.ShopsRepository
import ru.dalvoza.data.shop.ShopsSearchApi
import ru.dalvoza.domain.shop.ShopsDataSource
import core.DomainComponent
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import android.content.SharedPreferences
import app.barcode2.CheckApi
import app.buildvars.BuildConfig
import json.JsonSerializer
import platform.PlatformServicesProvider
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.AuthRepository
import ru.dalvoza.data.cart.CartApi
import ru.dalvoza.data.cart.CartImpl
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.data.catalog.CatalogApi
import ru.dalvoza.data.catalog.CatalogCache
import ru.dalvoza.data.catalog.CatalogRepository
import ru.dalvoza.data.check.BarcodeProductCollection
import ru.dalvoza.data.check.CatalogProductCollection
import ru.dalvoza.data.check.CheckRepository
import ru.dalvoza.data.common.PreferencesStorage
import ru.dalvoza.data.di.common.CommonDataComponent
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.profile.ProfileApi
import ru.dalvoza.data.profile.ProfileRepository
import ru.dalvoza.data.registration.DeviceRegistrationRepository
import ru.dalvoza.data.registration.FcmDeviceApi
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.domain.auth.AuthStateChecker

/**
 * The customer's repositories over the shared data graph (the CUSTOMER preference store and the
 * network stack). Each repository is built once, on first use.
 */
class CustomerDataComponent(val common: CommonDataComponent) : DomainComponent {

    /**
     * Not stored here. Each read goes through common.appDependencies, so a repository gets the
     * scheduler the common graph holds at the moment it is built.
     */
    val schedulers: RxSchedulers
        get() = common.appDependencies.rxScheduler

    val jsonSerializer: JsonSerializer
        get() = common.appDependencies.jsonSerializer

    val applicationInfo: BuildConfig
        get() = common.appDependencies.buildConfig

    /**
     * The preference store the profile, catalog, cart, check and order repositories persist
     * through.
     */
    val sharedPreferences: SharedPreferences
        get() = common.sharedPreferences()

    /**
     * A function, so each call asks the common graph. The cart, promotion and device registration
     * repositories each receive the value returned at their construction.
     */
    fun storage(): KeyValueStorage = common.storage()

    val preferencesStorage: PreferencesStorage
        get() = common.preferencesStorage

    /**
     * The platform's services-type source (Google or Huawei services), from the platform layer.
     */
    val platformServicesProvider: PlatformServicesProvider
        get() = common.platformServices.authStorage()

    /**
     * The one Network passed to every repository below. It is built from the common context and
     * the serializer, and the lazy delegate's default synchronized mode keeps two concurrent first
     * reads from creating two.
     */
    val network: Network by lazy { Network(common.context(), jsonSerializer) }

    /**
     * Favorite product ids known on this device, shared by the catalog and the profile repository.
     */
    val favoritesCache: CatalogCache by lazy { CatalogCache() }

    /**
     * The catalog repository wraps this instance in an AuthStateChecker, so building the catalog
     * repository first builds this one if it does not exist yet.
     */
    val authRepository: AuthRepository by lazy {
        AuthRepository(
            applicationInfo,
            common.authStateStore,
            common.regionHolder,
            common.appDependencies.tokenStorage,
            network,
            common.api(AuthApi::class.java),
            schedulers,
            SharedInstanceHolder
        )
    }

    val profileRepository: ProfileRepository by lazy {
        ProfileRepository(
            SharedInstanceHolder,
            network,
            common.api(ProfileApi::class.java),
            favoritesCache,
            sharedPreferences,
            jsonSerializer,
            schedulers
        )
    }

    /**
     * Gets CoroutineDefaults besides the Rx schedulers. The AuthStateChecker is created once here,
     * at the catalog repository's construction, over the shared auth repository.
     */
    val catalogRepository: CatalogRepository by lazy {
        CatalogRepository(
            CoroutineDefaults,
            schedulers,
            network,
            common.api(CatalogApi::class.java),
            sharedPreferences,
            AuthStateChecker(authRepository),
            favoritesCache
        )
    }

    /**
     * Creates its own CartImpl over the preferences and serializer. The order repository later
     * receives this same cart repository instance.
     */
    val cartRepository: CartRepository by lazy {
        CartRepository(
            CartImpl(sharedPreferences, jsonSerializer),
            network,
            common.api(CartApi::class.java),
            schedulers,
            storage()
        )
    }

    /**
     * The retail basket: products checked at the shop's counter.
     */
    val checkRepository: CheckRepository by lazy {
        // Both product collections are created here, each over the same preferences and
        // serializer, and belong only to this repository.
        CheckRepository(
            network,
            common.api(CheckApi::class.java),
            CatalogProductCollection(sharedPreferences, jsonSerializer),
            BarcodeProductCollection(sharedPreferences, jsonSerializer)
        )
    }

    /**
     * The shops (outlets) and their search suggestions.
     */
    val shopsRepository: ShopsDataSource by lazy {
        // Typed as ShopsDataSource, so callers see only that interface. The order repository reads
        // shops through this same instance.
        ShopsRepository(
            SharedInstanceHolder,
            network,
            common.api(ShopsApi::class.java),
            common.api(ShopsSearchApi::class.java)
        )
    }

    /**
     * The customer's orders; an order's shop is filled in from the shops repository.
     */
    val orderRepository: OrderRepository by lazy {
        // PopulateListShopFromCache is built here around shopsRepository, so the order repository
        // and the shops repository share one shops instance.
        OrderRepository(
            SharedInstanceHolder,
            network,
            common.api(OrderApi::class.java),
            schedulers,
            sharedPreferences,
            cartRepository,
            PopulateListShopFromCache(SharedInstanceHolder, shopsRepository)
        )
    }

    val promotionRepository: PromotionRepository by lazy {
        PromotionRepository(
            SharedInstanceHolder,
            schedulers,
            network,
            common.api(PromotionApi::class.java),
            storage()
        )
    }

    /**
     * The device's registration, as the analytics setup reads it.
     */
    override val registration: DeviceRegistrationDataSource
        get() = deviceRegistrationRepository

    /**
     * Reads platformServicesProvider once, at construction. Every other accessor that exposes
     * device registration, including registration, returns this same instance.
     */
    val deviceRegistrationRepository: DeviceRegistrationRepository by lazy {
        DeviceRegistrationRepository(
            applicationInfo,
            common.context(),
            network,
            common.api(FcmDeviceApi::class.java),
            common.deviceRegistrationStorage,
            schedulers,
            SharedInstanceHolder,
            platformServicesProvider,
            storage()
        )
    }
}
