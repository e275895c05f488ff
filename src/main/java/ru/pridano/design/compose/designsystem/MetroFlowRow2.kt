/*
 * Places one MetroView for each metro card, wrapping to new lines as the width runs out, and fades
 * inactive cards.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Lays out the [metro] cards in a flow row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MetroFlowRow(
    modifier: Modifier = Modifier,
    metro: List<MetroCard>
) {
    FlowRow(
        modifier = modifier
    ) {
        metro.forEach {
            // Inactive cards are drawn at 0.3 alpha but keep their place and size in the flow.
            MetroView(
                modifier = Modifier
                    .alpha(
                        alpha = if (it.isActive) 1f else 0.3f
                    ),
                metro = it
            )
        }
    }
}
