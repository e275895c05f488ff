package di

/**
 * A dagger factory whose binding is known only to its callers: get() builds a new value on
 * every call.
 */
interface Factory : dagger.internal.Factory<Any?>
