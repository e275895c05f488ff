package binding

/**
 * A Dagger factory under the name the cart service bindings use.
 */
typealias InstanceFactory<T> = dagger.internal.Factory<T>
