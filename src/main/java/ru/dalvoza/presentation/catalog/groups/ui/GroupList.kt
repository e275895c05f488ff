/*
 * Renders a titled column of catalog groups as rounded, tappable pill rows, each reporting its id
 * and name through onCategory. When cut is set and isMore is true, the list is cut down to the
 * first cut entries. A trailing row then shows how many are hidden and calls moreClick. No expand
 * state is kept here, so expanding depends on the caller changing isMore or cut when moreClick
 * fires. Colours and text styles all come from the current LocalQaNewColors and
 * LocalQaNewTypography.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.domain.catalog.CatalogGroup
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.VSpacer as VerticalSpacer

/**
 * The opt-in is needed for the Material Surface overload that takes onClick, which both the group
 * rows and the more row use.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GroupList(
    title: String,
    catalogs: List<CatalogGroup>,
    onCategory: (String, String) -> Unit,
    cut: Int?,
    isMore: Boolean,
    moreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 16 dp horizontal padding applies to the title, every group row and the more row alike.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 8.dp, top = 16.dp, bottom = 12.dp),
            color = LocalQaNewColors.current.text,
            style = LocalQaNewTypography.current.headline
        )
        // When collapsed, only the first `cut` groups are shown
        catalogs
            .filterIndexed { index, _ -> cut == null || !isMore || index < cut }
            .forEachIndexed { index, item ->
                val onClickItem = { onCategory(item.id ?: "", item.name) }
                // Each item gets its own Column so its pill and its optional gap stay together; a
                // tap anywhere on the 42 dp pill calls onCategory with the item's id and name.
                Column {
                    Surface(
                        onClick = onClickItem,
                        modifier = Modifier.fillMaxWidth().height(42.dp),
                        shape = RoundedCornerShape(24.dp),
                        color = LocalQaNewColors.current.surface
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = item.name,
                                modifier = Modifier.padding(start = 20.dp),
                                color = LocalQaNewColors.current.text,
                                style = LocalQaNewTypography.current.body
                            )
                        }
                    }
                    // Compared against the full list, so the last shown item keeps its spacing before the "more" row
                    if (index < catalogs.lastIndex) {
                        // With isMore false every item is shown, so only the final group omits
                        // this 8 dp gap.
                        VerticalSpacer(8.dp)
                    }
                }
            }
        // For example, with 10 groups, cut 3 and isMore true, items 0 to 2 are shown plus this
        // row; with cut at 10 or more, or isMore false, nothing is hidden and the row is skipped.
        if (cut != null && cut < catalogs.size && isMore) {
            Surface(
                onClick = moreClick,
                modifier = Modifier.fillMaxWidth().height(42.dp),
                shape = RoundedCornerShape(24.dp),
                color = LocalQaNewColors.current.surface
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The format argument is the number of hidden groups, 10 - 3 = 7 in the
                    // example above. The label also has its own ripple-less clickable, whose
                    // interaction source is remembered across recompositions, so taps on the text
                    // and on the rest of the Surface both reach moreClick.
                    Text(
                        text = stringResource(2131951819, catalogs.size - cut),
                        modifier = Modifier
                            .padding(start = 20.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = moreClick
                            ),
                        color = LocalQaNewColors.current.accent,
                        style = LocalQaNewTypography.current.body
                    )
                    // The weighted spacer takes all leftover width, pushing the image to the row's
                    // end.
                    Spacer(modifier = Modifier.weight(1f))
                    // The image is 20 dp, inset 12 dp from the right edge, and tinted with
                    // iconSecondary rather than the accent colour of the label.
                    Image(
                        painter = painterResource(2131231068),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 12.dp).size(20.dp),
                        colorFilter = ColorFilter.tint(LocalQaNewColors.current.iconSecondary)
                    )
                }
            }
        }
    }
}
