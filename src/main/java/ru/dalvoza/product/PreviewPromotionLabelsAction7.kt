/*
 * A function object whose invoke does nothing and returns Unit.
 */
package ru.dalvoza.product

internal object PreviewPromotionLabelsAction7 : () -> Unit {

    override fun invoke() {
    }
}
