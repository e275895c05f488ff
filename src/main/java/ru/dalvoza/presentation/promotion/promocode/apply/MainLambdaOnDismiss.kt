/*
 * No-op dismiss handler given to MainScreen as onDismissRequest.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

internal object MainLambdaOnDismiss : Function0<Unit> {

    override fun invoke() {
        Unit
    }

}
