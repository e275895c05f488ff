package modules

/**
 * The stories graph's name for the factory of the MVI store factory.
 */
typealias AuthDataSource = store.ProvideStoreFactoryFactory
