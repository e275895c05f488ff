/*
 * Opens a new ProductDetailFragment in the child fragment manager with the property groups copied
 * into an ArrayList under "properties". Any arguments the fragment already has are kept rather
 * than replaced.
 */
package ru.dalvoza.presentation.product

import android.os.Bundle
import ru.dalvoza.domain.catalog.ProductPropertyGroups
import ru.dalvoza.presentation.product.detail.ProductDetailFragment

class ShowProductDetailsTask(
    private val properties: List<ProductPropertyGroups>,
    private val fragment: ProductFragment
) : Runnable {
    override fun run() {
        val detailsFragment = ProductDetailFragment()
        val arguments = detailsFragment.arguments ?: Bundle()
        arguments.putParcelableArrayList("properties", ArrayList(properties))
        detailsFragment.arguments = arguments
        detailsFragment.showNow(fragment.childFragmentManager, null)
    }
}
