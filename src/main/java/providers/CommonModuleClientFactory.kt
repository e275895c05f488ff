package providers

/**
 * The catalog groups component's factory of its MVIKotlin StoreFactory: a new DefaultStoreFactory
 * per get(), so the component wraps it in DoubleCheck to share one.
 */
typealias CommonModuleClientFactory = store.ProvideStoreFactoryFactory
