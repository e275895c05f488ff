package flags

/**
 * The profile graph's name for the factory of the MVIKotlin store factory.
 */
typealias ChangedFlagsRepository = store.ProvideStoreFactoryFactory
