package entry

/**
 * A request waiting for its screen-side client: the request's local id and the request.
 */
typealias RequestEntry<K, V> = Pair<K, V>
