package app.cachekey

import coil.request.Options

/**
 * Computes a cache key for data of type [T].
 */
internal interface Keyer<T : Any> {

    /**
     * May return null; both keyers shown here always return a non-null key.
     */
    fun key(t: T, options: Options): String?
}
