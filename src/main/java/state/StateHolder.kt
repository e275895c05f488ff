package state

/**
 * A screen's current state that can be observed, as Decompose holds it.
 */
typealias StateHolder<T> = com.arkivanov.decompose.value.Value<T>
