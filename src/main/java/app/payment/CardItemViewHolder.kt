/*
 * Shows one card model in a list row: bind fills the colour, icon, trimmed title, subtitle and
 * logo, then attaches an ItemClickListener of kind 0, which passes the same card to
 * cardPositionListener on tap.
 */
package app.payment

import androidx.core.content.res.ResourcesCompat

class CardItemViewHolder(val viewBinding: CardSelectionItemBinding, val cardPositionListener: (CardItemModel) -> Unit) :
    BindingViewHolder<Any>(viewBinding) {

    override fun bind(item: Any) {
        // Any item that is not a CardItemModel throws ClassCastException here.
        val card = item as CardItemModel
        viewBinding.cardView.setCardBackgroundColor(
            ResourcesCompat.getColor(itemViewBinding.root.resources, card.backgroundColor, null),
        )
        viewBinding.iconView.setImageResource(card.iconRes)
        viewBinding.titleView.text = card.title.trim()
        val subtitleArg = card.subtitleArg
        // With a plural resource, the quantity fills both the plural choice and its own format
        // slot, e.g. 3 gives getQuantityString(it, 3, 3), and that text becomes the second
        // argument of subtitleRes.
        viewBinding.subtitleView.text = card.pluralRes?.let {
            itemViewBinding.root.context.getString(card.subtitleRes, subtitleArg,
                itemViewBinding.root.resources.getQuantityString(it, card.quantity.unboxOrZero(), card.quantity.unboxOrZero()),
            )
        } ?: itemViewBinding.root.context.getString(card.subtitleRes, subtitleArg)

        with(viewBinding.logoView) { spay.sdk.view.LogoLoader.load(this, card.logo, this.logoImage, this.logoShimmer, this.logoPlaceholder) }

        with(viewBinding.cardContainer) {
            isClickable = true
            isFocusable = true
        }
        viewBinding.cardContainer.setOnClickListener(ItemClickListener(this, card, 0))
    }
}
