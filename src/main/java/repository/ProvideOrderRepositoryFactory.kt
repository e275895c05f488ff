package repository

/**
 * The Dagger factory of the prolong graph's MVI StoreFactory, under the name ProlongInjector
 * imports; it is the components' common store factory provider.
 */
typealias ProvideOrderRepositoryFactory = store.ProvideStoreFactoryFactory
