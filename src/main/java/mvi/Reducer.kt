package mvi

/**
 * The stores' reducers are MVIKotlin reducers.
 */
typealias Reducer<State, Message> = com.arkivanov.mvikotlin.core.store.Reducer<State, Message>
