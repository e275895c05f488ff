/*
 * Passes a page's count, whatever its element type, to the view's recommended count.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.common.Page

internal class ShowRecommendedCount(private val presenter: ProductPresenter) : Function1<Page<*>, Unit> {
    override fun invoke(page: Page<*>) = presenter.view.showRecommendedCount(page.count)
}
