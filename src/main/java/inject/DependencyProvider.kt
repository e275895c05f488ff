package inject

/**
 * The providers the domain factories take: the component's dagger providers.
 */
typealias DependencyProvider<T> = dagger.internal.Provider<T>
