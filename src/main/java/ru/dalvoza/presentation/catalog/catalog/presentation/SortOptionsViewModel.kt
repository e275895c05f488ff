/*
 * Holds the fixed list of sort options for the catalog. The list is built once per instance, and
 * the class gets its Context through the BaseScannerView parent.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import android.content.Context
import collections.loyaltyListOf
import ru.dalvoza.R
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.base.BaseScannerView
import text.Badge

class SortOptionsViewModel(context: Context) : BaseScannerView(context) {

  /**
   * Holds three entries in this order: POPULAR, INCREASE_PRICE, DECREASE_PRICE. Each entry pairs a
   * ProductsSort value with two string resources, each wrapped in Badge.Distance.
   */
  val sortOptions = loyaltyListOf(
      ProductSortState(
          ProductsSort.POPULAR,
          Badge.Distance(R.string.all_products_popular),
          Badge.Distance(R.string.all_products_popular_badge)
      ),
      ProductSortState(
          ProductsSort.INCREASE_PRICE,
          Badge.Distance(R.string.all_product_sort_price),
          Badge.Distance(R.string.all_product_sort_price_low)
      ),
      ProductSortState(
          ProductsSort.DECREASE_PRICE,
          Badge.Distance(R.string.all_product_sort_price_hight),
          Badge.Distance(R.string.all_product_sort_price_hight_badge)
      ),
  )
}
