/*
 * Shows selectable cards in a list and builds each row's holder by looking up its child views. A
 * card status payload recolors only the row's background and status icon instead of rebinding the
 * whole row. Any other update falls back to the base full bind, which also reattaches the click
 * listener. Each holder receives the adapter's position listener.
 */
package app.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import spay.sdk.R
import spay.sdk.view.CardLogoCompositeView
import views.ViewFinder

class CardSelectionAdapter(
    cardsItemDiffUtilCallback: ItemDiffCallback,
    cardPositionListener: CardPositionListener,
) : BaseListAdapter<CardItem, BindingViewHolder<CardItem>, Any>(
    cardPositionListener,
    cardsItemDiffUtilCallback
) {

    override fun onBindViewHolder(
        holder: BindingViewHolder<CardItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked, so a merged update that carries several payloads acts
        // on the first alone.
        val payload = payloads.firstOrNull()
        if (payload is CardStatus) {
            // A holder of any other type gets no partial update and stays unchanged.
            val cardHolder = holder as? CardItemViewHolder
            if (cardHolder != null) {
                with(cardHolder.viewBinding) {
                    // The payload's background color is a resource id, resolved through the row's
                    // resources with no theme.
                    cardView.setCardBackgroundColor(
                        ResourcesCompat.getColor(
                            cardHolder.itemViewBinding.root.resources,
                            payload.backgroundColor,
                            null
                        )
                    )
                    iconView.setImageResource(payload.statusImage)
                }
            }
        } else {
            // No status payload, including an empty payload list, means a full bind of the item at
            // this position.
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<CardItem> {
        val root = LayoutInflater.from(parent.context).inflate(
            R.layout.spay_rv_item_card_selection,
            parent,
            false
        )
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.spay_rics_card_logo_cv
        // Each lookup runs only when the previous view was found, and missingId is updated first
        // so the failure message names the view that was absent.
        val cardLogo = ViewFinder.findChildViewById(root, missingId) as CardLogoCompositeView?
        if (cardLogo != null) {
            missingId = R.id.spay_rics_cl_content_container
            val contentContainer = ViewFinder.findChildViewById(root, missingId) as ConstraintLayout?
            if (contentContainer != null) {
                // The inflated root itself must be a CardView, and it fills both the root slot and
                // the card view slot of the binding.
                val cardView = root as CardView
                missingId = R.id.spay_rics_iv_status
                val statusIcon = ViewFinder.findChildViewById(root, missingId) as AppCompatImageView?
                if (statusIcon != null) {
                    missingId = R.id.spay_rics_tv_card_name
                    val cardName = ViewFinder.findChildViewById(root, missingId) as AppCompatTextView?
                    if (cardName != null) {
                        missingId = R.id.spay_rics_tv_card_number
                        val cardNumber = ViewFinder.findChildViewById(root, missingId) as AppCompatTextView?
                        if (cardNumber != null) {
                            val binding = CardSelectionItemBinding(
                                cardView,
                                cardLogo,
                                contentContainer,
                                cardView,
                                statusIcon,
                                cardName,
                                cardNumber
                            )
                            return CardItemViewHolder(binding, cardPositionListener)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the last tried id goes
        // into the exception.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
