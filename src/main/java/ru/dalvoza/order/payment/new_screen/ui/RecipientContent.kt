/*
 * Draws a recipient section entirely from a RecipientState: a title and caption, an optional error
 * banner, the user card with a gift checkbox, an animated guest block and an animated action
 * button. Nothing is remembered locally. Each flag, recipient and label is read from the state,
 * and each click is forwarded to one of its lambdas, so the caller changes the section only by
 * passing a new state. The outer column animates its size, so blocks that appear or vanish resize
 * it smoothly.
 */
package ru.dalvoza.order.payment.new_screen.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.order.R
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.VSpacer as VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants
import ru.pridano.design.compose.designsystem.CardItem
import ru.pridano.design.compose.designsystem.InfoMessage
import ru.pridano.design.compose.designsystem.ErrorMessage
import ru.pridano.design.compose.designsystem.QaCheckBox

@Composable
fun RecipientContent(
    state: RecipientState,
    modifier: Modifier = Modifier
) {
    // Padding comes before animateContentSize, so the animated size includes it. Without that
    // modifier, the error, guest and button blocks would make the column jump in height when they
    // appear or disappear.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp).animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = stringResource(R.string.recipient),
                style = LocalQaNewTypography.current.title3SemiBold,
                color = LocalQaNewColors.current.textPrimary
            )
            Text(
                text = stringResource(R.string.info_about_form_payment),
                style = LocalQaNewTypography.current.caption1,
                color = LocalQaNewColors.current.textSecondary
            )
        }

        if (state.isError) {
            ErrorMessage(
                message = stringResource(R.string.creation_order_error)
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The user card and the checkbox appear only when user is non-null. The guest block
            // below does not check user, so it can still show without them.
            state.user?.let { recipient ->
                BaseCard(
                    model = CardItem(
                        recipient.name,
                        NumberFormatter.applyMask(recipient.phone),
                        null,
                        true,
                        null,
                        emptyList(),
                        true,
                        state.onUserClick
                    )
                )
                // The box shows only state.isGuestSelect. A click calls onGuestStatusClicked, and
                // the tick changes only once a new state with the flipped flag arrives.
                QaCheckBox(
                    text = stringResource(R.string.is_gift_order),
                    modifier = Modifier.fillMaxWidth(),
                    checked = state.isGuestSelect,
                    onClick = state.onGuestStatusClicked
                )
            }

            // The target is the pair (isGuestSelect, guest), and the key reduces it to one
            // Boolean. Both (true, null) and (false, someGuest) give false and animate nothing,
            // while switching to (true, someGuest) gives true and animates the guest block in.
            updateTransition(
                targetState = state.isGuestSelect to state.guest,
                label = "Guest visibility"
            ).AnimatedContent(
                // The content is swapped only when the guest block appears or disappears
                contentKey = { (isVisible, recipient) -> isVisible && recipient != null }
            ) { (isGuestSelect, recipient) ->
                if (isGuestSelect && recipient != null) {
                    // Uses the same card layout as the user, but clicks go to onGuestClick.
                    Column {
                        BaseCard(
                            model = CardItem(
                                recipient.name,
                                NumberFormatter.applyMask(recipient.phone),
                                null,
                                true,
                                null,
                                emptyList(),
                                true,
                                state.onGuestClick
                            )
                        )
                        VerticalSpacer(8.dp)
                        InfoMessage(
                            message = stringResource(R.string.info_about_the_guest)
                        )
                    }
                }
            }
        }

        // The button fades and expands in or out with isButtonActionVisible, and its label is
        // resolved from buttonActionName during composition.
        AnimatedVisibility(
            visible = state.isButtonActionVisible,
        ) {
            BaseButton(
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyles.PrimaryButtonStyle,
                variant = ButtonVariants.FilledButtonVariant,
                text = state.buttonActionName.asString(),
                onClick = state.onButtonActionClick
            )
        }
    }
}
