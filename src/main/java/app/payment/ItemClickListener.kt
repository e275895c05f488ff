/*
 * Routes a row click by kind: kind 0 hands the card payload to its CardItemViewHolder's
 * cardPositionListener, and any other kind treats payload as a ProductSearchAdapter and reports
 * the holder's position to its itemClickListener.
 */
package app.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.presentation.catalog.search.ProductSearchAdapter

class ItemClickListener(
    val holder: RecyclerView.ViewHolder,
    val payload: Any,
    val kind: Int,
): View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val cardHolder = holder as CardItemViewHolder
                val card = payload as CardItemModel
                with(cardHolder) {
                    cardPositionListener(card)
                }
            }
            else -> {
                val productHolder = holder as ProductSearchAdapter.ProductViewHolder
                val adapter = payload as ProductSearchAdapter
                with(productHolder) {
                    // NO_POSITION means the holder has no current adapter position, so the click
                    // is dropped instead of reporting -1.
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        with(adapter) { itemClickListener(adapterPosition) }
                }
            }
        }
    }
}
