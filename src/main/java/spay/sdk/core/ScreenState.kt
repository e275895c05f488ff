/*
 * Screen states: a wrapped result, idle, or error; idle and error are singletons.
 */
package spay.sdk.core

sealed class ScreenState {
    class StateWrapper(val state: ResultType) : ScreenState()
    object IdleState : ScreenState()
    object ErrorState : ScreenState()
}
