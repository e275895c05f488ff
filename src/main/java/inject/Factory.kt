package inject

/**
 * A provider that builds a new instance on every get(), as dagger's generated factories do.
 */
interface Factory<T> : dagger.internal.Factory<T>
