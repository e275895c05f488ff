/*
 * Draws a tappable rounded card for one catalog group that shows the group's banner image across
 * the full card width. A tap passes the group's link and name to the caller. The image is loaded
 * through Glide at a reduced size, with the same placeholder drawable used for both the Glide
 * request and the loading plugin.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import ru.dalvoza.R
import ru.dalvoza.domain.catalog.CatalogGroup
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors

/**
 * The opt-in is needed because the clickable Surface overload with onClick is marked experimental
 * in Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BannerList(
    category: CatalogGroup,
    onCategory: (String, String) -> Unit,
    modifier: Modifier = Modifier,
){
    // A null link is passed as an empty string, so the callback always gets two non-null strings:
    // the link first and the name second.
    Surface(
        onClick = { onCategory(category.link ?: "", category.name) },
        color = LocalQaNewColors.current.colorG,
        shape = RoundedCornerShape(12.dp),
        modifier = modifier.padding(horizontal = 16.dp).fillMaxWidth()
    ){
        Column(modifier = Modifier.fillMaxWidth()) {
            // The density scope lets dp values be turned into pixels for Glide's override. For
            // example, at density 2.0 the 256.dp by 135.dp override becomes 512 by 270 px.
            with(LocalDensity.current) {
                GlideImage(
                    imageModel = { category.image?.url },
                    modifier = Modifier.fillMaxWidth().height(135.dp),
                    // Glide loads a downscaled bitmap with the same placeholder as the loading plugin
                    requestOptions = {
                        RequestOptions()
                            .override(256.dp.roundToPx(), 135.dp.roundToPx())
                            .placeholder(R.drawable.banner_placeholder)
                    },
                    component = rememberImageComponent {
                        +PlaceholderPlugin.Loading(painterResource(R.drawable.banner_placeholder))
                    },
                )
            }
        }
    }
}
