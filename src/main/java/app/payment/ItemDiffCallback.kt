/*
 * Compares CardItem values for a diffing base class: rows match by id, contents match by status
 * image and background colour, and a changed row yields a CardStatus payload.
 */
package app.payment

class ItemDiffCallback : ModelAdapter<CardItem>() {

    override fun areItemsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
        return oldItem.statusImage == newItem.statusImage && oldItem.backgroundColor == newItem.backgroundColor
    }

    override fun getChangePayload(oldItem: CardItem, newItem: CardItem): Any? {
        val backgroundColor = newItem.backgroundColor
        val statusImage = newItem.statusImage

        val backgroundColorSame = oldItem.backgroundColor == backgroundColor
        val statusImageSame = oldItem.statusImage == statusImage

        // Returns null only when both fields are unchanged; for example, a new background colour
        // alone still yields a CardStatus holding both new values.
        return if (!backgroundColorSame || !statusImageSame) {
            CardStatus(backgroundColor, statusImage)
        } else {
            null
        }
    }
}
