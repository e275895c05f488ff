package collectors

/**
 * Base of the device-fingerprint collectors: a request that a resolver answers with a value of
 * type [T] gathered from the device's parameters.
 */
abstract class Collector<T>
