package binding

/**
 * A Dagger factory under the name the auth use-case factories use.
 */
typealias BindingFactory<T> = dagger.internal.Factory<T>
