/*
 * Copies the product's article to the clipboard on a long click, labelled with the app name, and
 * confirms with a short toast.
 */
package ru.dalvoza.presentation.product

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import ru.dalvoza.R
import ru.dalvoza.domain.catalog.Product

internal class ProductCodeCopyListener(private val fragment: ProductFragment, private val product: Product) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val context = view.context
        val label = fragment.getString(R.string.app_name)
        val text = product.article
        // If the clipboard service is missing or of another type, nothing is copied, but the toast
        // still says it was.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(context, fragment.getString(R.string.copied), Toast.LENGTH_SHORT).show()
        // Returning true consumes the long click, so the view does not also treat it as a plain
        // click.
        return true
    }
}
