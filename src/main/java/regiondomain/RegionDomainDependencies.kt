package regiondomain

import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider

/**
 * What the region selector's store factories are built from: the shared MVIKotlin store factory.
 */
class RegionDomainDependencies(@JvmField val pickupPointStateProvider: Provider<StoreFactory>)
