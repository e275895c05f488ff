/*
 * No-op click handler passed to NoAuthTille in the no-auth lambda.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

internal object NoAuthLambdaOnClick : Function0<Unit> {

    override fun invoke() {
        Unit
    }

}
