/*
 * Renders a product section for a payment screen: a title, a subtitle line whose trailing part is
 * a tappable link, and a vertical list of item rows. The composable builds one annotated string
 * with two builder extensions: the first adds the styled subtitle text, and the second wraps the
 * link text in a string annotation. On a tap, the click handler looks up that annotation at the
 * tapped character offset and calls the callback only when the annotation's value matches the one
 * pushed.
 */
package ru.dalvoza.order.payment.new_screen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.cart.BaseItemRow
import ru.pridano.design.compose.designsystem.cart.BaseItemState
import kotlinx.collections.immutable.PersistentList

@Composable
fun ProductItemsContent(
    clickableTitleText: String,
    productItems: PersistentList<BaseItemState>,
    onTitleTextClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        val annotationTag = ""
        // The string is rebuilt on every recomposition, since both builder helpers read
        // composition locals and string resources.
        val annotatedString = buildAnnotatedString {
            appendNormalTextSection()
            appendClickableTextSection(annotationTag, clickableTitleText)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {

            VSpacer(24.dp)

            Text(
                text = stringResource(R.string.product_items_title),
                color = localNewColors.current.colorM,
                style = localNewTypography.current.title2SemiBold
            )

            VSpacer(10.dp)

            ClickableText(
                text = annotatedString,
                style = localNewTypography.current.body2,
                onClick = { offset ->
                    annotatedString
                        .getStringAnnotations(annotationTag, offset, offset)
                        .firstOrNull()
                        ?.let {
                            // A tap on the subtitle part finds no annotation, so firstOrNull gives
                            // null and nothing fires; only offsets inside the pushed span reach
                            // this check.
                            if (it.item == "back_to_cart") {
                                onTitleTextClick()
                            }
                        }
                }
            )

            VSpacer(16.dp)

            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each item becomes one row, with 16dp between rows; an empty list leaves only the
                // two surrounding spacers.
                productItems.forEach {
                    BaseItemRow(it)
                }
            }

            VSpacer(16.dp)
        }
    }
}

@Composable
private fun AnnotatedString.Builder.appendNormalTextSection() {
    withStyle(
        style = SpanStyle(
            color = localNewColors.current.colorN
        )
    ) {
        append(stringResource(R.string.product_items_subtitle))
        // The trailing space keeps the subtitle from running into the link text.
        append(" ")
    }
}

@Composable
private fun AnnotatedString.Builder.appendClickableTextSection(
    annotationTag: String,
    clickableText: String
) {
    // The annotation's value marks the span that triggers the title click
    pushStringAnnotation(tag = annotationTag, annotation = "back_to_cart")
    withStyle(
        style = SpanStyle(
            color = localNewColors.current.colorA
        )
    ) {
        append(clickableText)
    }
    // Ends the annotation pushed above, so its range covers only the clickable text.
    pop()
}
