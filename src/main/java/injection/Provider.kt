package injection

/**
 * A dagger provider of one binding.
 */
typealias Provider<T> = dagger.internal.Provider<T>
