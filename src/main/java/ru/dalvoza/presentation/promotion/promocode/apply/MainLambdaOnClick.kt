/*
 * No-op click handler given to MainScreen as onFindPromoCodesClick.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

internal object MainLambdaOnClick : Function0<Unit> {

    override fun invoke() {
        Unit
    }

}
