/*
 * Renders a narrow vertical rail of catalog sections, where each row shows a tinted icon above a
 * centered caption and reports taps through selectSection. The highlight is not stored here: a row
 * is drawn in the accent color when its id equals selectedSectionId or while it is being pressed.
 * The caller must therefore pass a new selectedSectionId after selectSection runs, or the
 * highlight stays where it was. One computed color per row drives both the icon tint and the
 * caption.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.R
import ru.dalvoza.domain.catalog.SectionGroup
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * Composable function that displays a list of sections.
 * This function displays the given list of [sections] in a list.
 *
 * @param sections The list of [SectionGroup] items to display.
 * @param selectedSectionId The ID of the currently selected section.
 * @param modifier The modifier to be applied to the component's container.
 * @param selectSection The function to be called when a section is selected.
 * @see SectionGroup
 */
@Composable
fun SectionList(
    sections: List<SectionGroup>,
    selectedSectionId: String,
    modifier: Modifier = Modifier,
    selectSection: (SectionGroup) -> Unit,
) {
    // The rail is fixed at 80 dp wide and fills the available height. selectableGroup marks the
    // rows as one set of mutually exclusive choices for accessibility services, and an empty
    // sections list leaves just the background strip.
    LazyColumn(
        modifier = modifier
            .width(80.dp)
            .fillMaxHeight(1f)
            .selectableGroup()
            .background(localNewColors.current.surface)
            .padding(top = 16.dp)
    ) {
        // The index is ignored and no key is given, so remembered state such as the interaction
        // source follows list position rather than section id if the list is reordered.
        itemsIndexed(sections) { _, section ->
            val interactionSource = remember { MutableInteractionSource() }
            // For example, pressing an unselected row tints it with the accent color only until
            // release. It then returns to iconInactive unless the caller has updated
            // selectedSectionId to that row's id.
            val textAndImageColor = if (interactionSource.collectIsPressedAsState().value || selectedSectionId == section.id)
                localNewColors.current.accent
            else
                localNewColors.current.iconInactive

            // Passing indication = null removes the ripple, so the color change is the only press
            // feedback. The selectable shares its interactionSource with collectIsPressedAsState,
            // which is how a press reaches the color check above.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = selectedSectionId == section.id,
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = { selectSection(section) }
                    )
                    .padding(top = 8.dp, bottom = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Density is the receiver here so that roundToPx can turn 20 dp into pixels inside
                // requestOptions.
                with(LocalDensity.current) {
                    // At density 3, the 20 dp override becomes 60 px, so Glide decodes no larger
                    // than the drawn icon. ColorFilter.tint defaults to SrcIn blending, so any
                    // loaded bitmap appears as a single-color silhouette in the row color.
                    GlideImage(
                        imageModel = {
                            section.image?.url
                        },
                        modifier = Modifier
                            .size(20.dp),
                        requestOptions = {
                            // Load the image at the icon's pixel size
                            val size = 20.dp.roundToPx()
                            RequestOptions()
                                .override(size, size)
                                .placeholder(R.drawable.ic_catalog_circle)
                        },
                        imageOptions = ImageOptions(
                            colorFilter = ColorFilter.tint(textAndImageColor),
                        ),
                    )
                }

                // The caption takes the same color as the icon so both switch together, and it is
                // centered within the 80 dp rail.
                Text(
                    text = section.name,
                    modifier = Modifier.padding(top = 4.dp),
                    color = textAndImageColor,
                    style = localNewTypography.current.caption,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
