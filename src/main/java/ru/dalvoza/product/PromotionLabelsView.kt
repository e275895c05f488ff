/*
 * Hosts a Compose column of promotion labels inside a View hierarchy. Callers fill the
 * promotionLabels state list, and Content draws one PromotionLabelView per entry at full width
 * with 8 dp gaps. In the layout editor the list is prefilled with four sample labels, covering
 * three icon kinds and the no-icon case.
 */
package ru.dalvoza.product

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp

/**
 * The (Context, AttributeSet) constructor lets the view be inflated from XML; the default style
 * attribute is passed as 0.
 */
class PromotionLabelsView(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs, 0) {

    /**
     * A snapshot state list, so adding, removing or replacing entries recomposes Content without
     * further calls.
     */
    val promotionLabels = SnapshotStateList<PromotionLabelViewModel>()

    init {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        if (isInEditMode) {
            promotionLabels += listOf(
                PromotionLabelViewModel(
                    text = "Получите персональную скидку\u00a010%",
                    icon = PromotionLabelViewModel.PromocodeIcon.REGISTER_IN_PROMOTION,
                    onClick = {},
                    onIconClick = {},
                ),
                PromotionLabelViewModel(
                    text = "Ваша персональная скидка 10% по\u00a0коду TFVVH16644",
                    icon = PromotionLabelViewModel.PromocodeIcon.COPY_PROMOCODE,
                    onClick = {},
                    onIconClick = {},
                ),
                PromotionLabelViewModel(
                    text = "Ваша персональная скидка 10% по\u00a0коду TFVVH16644",
                    icon = PromotionLabelViewModel.PromocodeIcon.COPIED,
                    onClick = {},
                    onIconClick = {},
                ),
                PromotionLabelViewModel(
                    text = "Вы уже использовали промокод TFVVH16644",
                    icon = null,
                    onClick = {},
                    onIconClick = {},
                ),
            )
        }
    }

    @Composable
    override fun Content() {
        Column(modifier = Modifier.fillMaxWidth()) {
            promotionLabels.forEachIndexed { index, promotionLabel ->
                PromotionLabelView(vm = promotionLabel, modifier = Modifier.fillMaxWidth())
                // Spacers go only between labels: three labels give two 8 dp gaps, and an empty
                // list draws an empty column.
                if (index != promotionLabels.lastIndex) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
