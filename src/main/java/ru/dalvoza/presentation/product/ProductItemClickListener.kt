/*
 * Keeps the fragment's item selection in step with the gallery page, selecting that page's content
 * or clearing the selection.
 */
package ru.dalvoza.presentation.product

import gallery.PageSelectedListener
import viewmapping.GalleryItem

internal class ProductItemClickListener(private val fragment: ProductFragment) : PageSelectedListener {
    override fun onPageSelected(position: Int) {
        val itt = fragment.itemAdapter.items as List<*>
        // A position out of range, or an item that is not a GalleryItem, yields null and clears
        // the selection.
        val itete = itt.getOrNull(position) as? GalleryItem
        if (itete != null) {
            fragment.itemClickHandler.select(itete.content)
        } else {
            fragment.itemClickHandler.clear()
        }
    }
}
