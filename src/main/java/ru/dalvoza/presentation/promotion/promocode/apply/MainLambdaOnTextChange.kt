/*
 * Text change handler that ignores the new text and returns Unit.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

internal object MainLambdaOnTextChange : Function1<String, Unit> {

    override fun invoke(p1: String) {
        Unit
    }

}
