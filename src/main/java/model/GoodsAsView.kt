package model

import ru.dalvoza.domain.catalog.filters.Goods
import viewmapping.GoodsView

/**
 * The search result as the search screen shows it.
 */
fun Goods.asView(): GoodsView = GoodsView(categories, products, count)
