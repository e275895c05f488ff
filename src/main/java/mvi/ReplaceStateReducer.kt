package mvi

/**
 * A reducer whose messages are the next states: each message replaces the state.
 */
@Suppress("FunctionName")
fun <S : Any> ReplaceStateReducer(): Reducer<S, S> = Reducer { msg -> msg }
