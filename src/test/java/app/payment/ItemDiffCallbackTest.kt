/*
 * Checks that ItemDiffCallback counts cards built alike but for their first argument and number as
 * different items, and a card with a new cardItemBack as changed contents.
 */
package app.payment

import org.junit.Assert.assertFalse
import org.junit.Test

class ItemDiffCallbackTest {

    private fun card(id: Int, number: String) =
        CardItem(id, 1, 2, 3, null, number, null, "MIR", null)

    @Test
    fun cardsSharingColourAndIconAreDifferentItems() {
        assertFalse(ItemDiffCallback().areItemsTheSame(card(1, "•• 0000"), card(2, "•• 1111")))
    }

    @Test
    fun sameCardWithNewBorderColourHasChangedContents() {
        val old = card(1, "•• 0000")
        val recoloured = old.copy(cardItemBack = 4)
        assertFalse(ItemDiffCallback().areContentsTheSame(old, recoloured))
    }
}
