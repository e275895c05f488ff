package discounts

import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * What the discount-details store factory takes from the graph: the provider of the store factory.
 */
class DiscountDetailsDependencies(@JvmField val provider: javax.inject.Provider<StoreFactory>)
