/*
 * Draws a row of maxRating star icons, each 24 dp and followed by a 4 dp spacer. Stars fully
 * covered by rating are colored colorAk and the rest iconInactive.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.pridano.design.R
import ru.pridano.design.compose.HSpacer as HorizontalSpacer

@Composable
internal fun RatingView(
    rating: Float,
    maxRating: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        // A star is filled only when rating reaches its whole value. For example, rating 3.5 with
        // maxRating 5 fills stars 1 to 3 and leaves 4 and 5 inactive, so a fraction never shows a
        // partial star. A maxRating of 0 or less draws nothing.
        repeat(maxRating) { index ->
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.icon_24_star),
                contentDescription = null,
                tint = if (rating >= index + 1) {
                    LocalNewColors.current.colorAk
                } else {
                    LocalNewColors.current.iconInactive
                }
            )
            HorizontalSpacer(4.dp)
        }
    }
}
