/*
 * A function object that does nothing when invoked and returns Unit.
 */
package ru.dalvoza.product

internal object PreviewPromotionLabelsAction6 : () -> Unit {

    override fun invoke() {
    }
}
