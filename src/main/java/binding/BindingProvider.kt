package binding

/**
 * A Dagger provider under the name the factories of the auth and cart bindings use.
 */
typealias BindingProvider<T> = dagger.internal.Provider<T>
