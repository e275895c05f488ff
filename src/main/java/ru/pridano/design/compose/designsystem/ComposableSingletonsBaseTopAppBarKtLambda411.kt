/*
 * Passed to QaBackButton by ComposableSingletonsBaseTopAppBarKt4; invoke returns immediately.
 */
package ru.pridano.design.compose.designsystem

// No-op click handler.
object ComposableSingletonsBaseTopAppBarKtLambda411 : Function0<Unit> {
    override operator fun invoke() {
    }
}
