package bindings

/**
 * Provides the MVIKotlin store factory the screen's stores are created with.
 */
typealias Bindings = store.ProvideStoreFactoryFactory
