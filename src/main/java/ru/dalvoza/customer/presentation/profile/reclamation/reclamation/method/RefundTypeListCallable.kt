/*
 * Builds the single-select items for the refund type choice, one per refund type in the
 * presenter's current reclamation form. The label depends on the enum ordinal: the first type gets
 * the card title, followed by the form description when there is one. The second type gets the
 * cash title, and any other ordinal throws.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import java.util.concurrent.Callable
import ru.dalvoza.customer.R
import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.presentation.design.dialog.SingleSelectDelegate

class RefundTypeListCallable(
    private val presenter: RefundTypePresenter
) : Callable<List<SingleSelectDelegate.Item>> {

    /**
     * Reads presenter.reclamationForm on every call, so the items match whichever form the
     * presenter holds at that moment.
     */
    override fun call(): List<SingleSelectDelegate.Item> {
        val form = presenter.reclamationForm
        return form.refundTypes.map { refundType: Reclamation.RefundType ->
            SingleSelectDelegate.Item(
                refundType.name,
                // The first refund type also shows the form description below its title
                when (refundType.ordinal) {
                    0 -> presenter.resourceManager.context.run {
                        val title = getString(R.string.refund_type_refund_card_title)
                        val description = form.description
                        SpannableStringBuilder()
                            .append(title)
                            .apply {
                                if (description != null) {
                                    append("\n")
                                    append(description)
                                    // start and end bracket only the appended description. For
                                    // example, title "Card" and description "abc" give "Card\nabc"
                                    // of length 8, so both spans cover 5 until 8 and the title is
                                    // left unstyled.
                                    val start = length - description.length
                                    val end = length
                                    setSpan(
                                        TextAppearanceSpan(
                                            this@run,
                                            R.style.TextAppearance_App_AlertDialog_Title10
                                        ),
                                        start,
                                        end,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // Resolves colorOnSurface from the context theme, following
                                    // references, and uses the resolved data as the description's
                                    // text color.
                                    val outValue = TypedValue()
                                    theme.resolveAttribute(
                                        R.attr.colorOnSurface,
                                        outValue,
                                        true
                                    )
                                    setSpan(
                                        ForegroundColorSpan(outValue.data),
                                        start,
                                        end,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                    }
                    // Cash refunds show only a plain title with no description; an ordinal above 1
                    // falls to the else branch and throws NoWhenBranchMatchedException.
                    1 -> presenter.resourceManager.context.getString(R.string.refund_type_refund_cash_title)
                    else -> throw NoWhenBranchMatchedException()
                },
                refundType
            )
        }
    }
}
