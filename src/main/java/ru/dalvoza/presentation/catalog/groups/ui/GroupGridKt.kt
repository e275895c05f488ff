/*
 * Renders a titled catalog section as a wrapping grid of group tiles, three per row, each tile a
 * rounded 80 dp image above the group's name that runs a click callback. GroupGrid decides which
 * groups to show from cut and isMore, sizes every tile from the width BoxWithConstraints measures,
 * and hands each CatalogGroup's name, image and click action to GroupGridItem. When groups are
 * hidden, a trailing tile of the same width shows how many and calls moreClick. GroupGridItem
 * loads the image through Glide at 80 dp in pixels, or shows a local drawable when there is no
 * URL.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlin.math.floor
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import com.skydoves.landscapist.plugins.ImagePlugin
import ru.dalvoza.R
import ru.dalvoza.domain.catalog.CatalogGroup
import ru.dalvoza.domain.common.Image
import ru.dalvoza.presentation.ui.LocalNewColors as QaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as QaNewTypography
import ru.pridano.design.compose.PluginHolder
import ru.pridano.design.compose.VSpacer

/**
 * Shows the groups as a wrapping grid under the title; cut is how many groups stay visible while
 * collapsed, and a null cut or a false isMore shows them all. onCategory gets the group's
 * categoryId, or an empty string when it is null, and its name.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun GroupGrid(
    title: String,
    catalogs: List<CatalogGroup>,
    onCategory: (String, String) -> Unit,
    cut: Int?,
    isMore: Boolean,
    moreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 14.dp)) {
        Text(
            text = title,
            modifier = Modifier.padding(8.dp),
            style = QaNewTypography.current.title4SemiBold,
            color = QaNewColors.current.colorM
        )
        // maxWidth here is the width left inside the Column's 14 dp side padding, and every tile
        // below takes its width from it.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = 3
            ) {
                // Groups are dropped only when cut is set and isMore is true; for 10 groups with
                // cut 5, indices 0 to 4 stay. Width example: a maxWidth of 360 dp gives floor(359
                // / 3) = 119 dp per tile, so three tiles fit in one row.
                catalogs
                    .filterIndexed { index, _ -> cut == null || !isMore || index < cut }
                    .forEach { catalog ->
                        GroupGridItem(
                            itemName = catalog.name,
                            onCategory = { onCategory.invoke(catalog.categoryId.orEmpty(), catalog.name) },
                            image = catalog.image,
                            // a third of the available width, minus one dp
                            modifier = Modifier.width(floor((this@BoxWithConstraints.maxWidth.value - 1) / 3).dp)
                        )
                    }
                // The more tile appears only when at least one group was hidden, so its count,
                // catalogs.size - cut, is at least 1; with 10 groups and cut 5 it reads 5 and
                // fills the sixth slot, completing the second row of three.
                if (cut != null && cut < catalogs.size && isMore) {
                    // The 8 dp top padding matches the VSpacer at the top of each GroupGridItem,
                    // so this tile lines up with the item images.
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .width(floor((this@BoxWithConstraints.maxWidth.value - 1) / 3).dp)
                            .height(80.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The clickable Surface overload needs the ExperimentalMaterialApi opt-in
                        // on GroupGrid; the fixed 80 dp width caps fillMaxSize, so within the 80
                        // dp high Box the button is an 80 by 80 square.
                        Surface(
                            modifier = Modifier.width(80.dp).fillMaxSize(),
                            onClick = moreClick,
                            shape = RoundedCornerShape(12.dp),
                            color = QaNewColors.current.colorG
                        ) {
                            Box(
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = stringResource(
                                        id = R.string.catalog_message_catalog_more,
                                        catalogs.size - cut
                                    ),
                                    style = QaNewTypography.current.caption2Medium,
                                    color = QaNewColors.current.colorN,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun GroupGridItem(
    itemName: String,
    onCategory: () -> Unit,
    image: Image?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.clickable(onClick = onCategory),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VSpacer(8.dp)
        Box(
            modifier = Modifier
                .height(80.dp)
                .clip(shape = RoundedCornerShape(12.dp))
        ) {
            // An empty URL is handled like a missing image and shows the local drawable instead of
            // starting a load.
            if (image != null && image.url.isNotEmpty()) {
                val density = LocalDensity.current
                val plugins = mutableListOf<ImagePlugin>()
                val imageComponent = PluginHolder(plugins)
                // The placeholder uses the same drawable as the no-image branch, so a tile looks
                // the same while loading as when it has no image.
                plugins += PlaceholderPlugin.FromPainter(
                    painterResource(id = R.drawable.ic_aggregator_scroll_empty)
                )
                // The density scope lets 80.dp.roundToPx() run; at density 2.75 that is 220 px,
                // used both to ask urlForWidth for a 220 px image and to make Glide decode it at
                // 220 by 220.
                with(density) {
                    GlideImage(
                        imageModel = { image.urlForWidth(80.dp.roundToPx()) },
                        modifier = Modifier.fillMaxSize(),
                        requestOptions = {
                            val size = 80.dp.roundToPx()
                            RequestOptions()
                                .override(size, size)
                                .placeholder(R.drawable.ic_aggregator_scroll_empty)
                        },
                        component = imageComponent
                    )
                }
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_aggregator_scroll_empty),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        VSpacer(4.dp)
        // The name is centered under the image and limited to two lines.
        Text(
            text = itemName,
            color = QaNewColors.current.colorM,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = QaNewTypography.current.caption1
        )
    }
}
