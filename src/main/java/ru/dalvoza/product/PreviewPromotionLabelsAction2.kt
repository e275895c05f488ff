/*
 * A function object whose call runs an empty body and returns Unit.
 */
package ru.dalvoza.product

internal object PreviewPromotionLabelsAction2 : () -> Unit {

    override fun invoke() {
    }
}
