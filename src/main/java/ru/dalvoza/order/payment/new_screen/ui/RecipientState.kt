/*
 * Holds the immutable snapshot that RecipientContent draws: the user and guest recipients, the
 * selection and error flags, the action button's label and visibility, and the click callbacks it
 * invokes.
 */
package ru.dalvoza.order.payment.new_screen.ui

import ru.dalvoza.design.NumberFormatter as ViewFormatter
import ru.dalvoza.domain.order.Recipient
import text.Badge as UiText

data class RecipientState(
    val user: Recipient?,
    val guest: Recipient?,
    val isGuestSelect: Boolean,
    val isError: Boolean,
    val viewFormatter: ViewFormatter,
    val onGuestStatusClicked: () -> Unit,
    val onGuestClick: () -> Unit,
    val onUserClick: () -> Unit,
    val onButtonActionClick: () -> Unit,
    val buttonActionName: UiText,
    val isButtonActionVisible: Boolean,
)
