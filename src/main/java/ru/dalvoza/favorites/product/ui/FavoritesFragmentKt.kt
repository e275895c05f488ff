/*
 * Renders the empty state of a favourites product list and wraps it in a pull-to-refresh
 * container. The title, subtitle and button text all switch on hasFilters, so the filtered and
 * unfiltered variants never mix. Pulling down calls onRefresh and the button calls onButtonClick.
 * Beyond the pull and scroll states it remembers, the composable keeps no state of its own.
 */
package ru.dalvoza.favorites.product.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

/**
 * Opt-in is needed because the pull-refresh API of the Material library is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EmptyFavoritesScreen(
    hasFilters: Boolean,
    onButtonClick: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = localNewTypography.current
    val colorScheme = localNewColors.current

    // With hasFilters true the filter-specific title is shown, otherwise the generic empty-list
    // title; the subtitle and button text below branch the same way.
    val title = if (hasFilters) stringResource(R.string.ScreenFavoriteProductListVsEmptyTitleFilter)
    else stringResource(R.string.alert_empty_list_title)

    val subtitle = if (hasFilters) stringResource(R.string.ScreenFavoriteProductListVsEmptyDescriptionFilter)
    else stringResource(R.string.alert_empty_list_text)

    val buttonText = if (hasFilters) stringResource(R.string.ScreenFavoriteProductListVsEmptyButton)
    else stringResource(R.string.go_to_catalog)

    // Refreshing is fixed at false, so this state only tracks the drag. The caller's onRefresh
    // fires when the pull is released past the threshold, and no loading progress is driven from
    // here.
    val state = rememberPullRefreshState(refreshing = false, onRefresh = onRefresh)

    // Scrollable so that the pull-to-refresh gesture works on the empty content
    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(state)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Column (
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = typography.title3Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 60.dp, start = 24.dp, end = 24.dp)
            )

            Text(
                text = subtitle,
                style = typography.body2,
                textAlign = TextAlign.Center,
                color = colorScheme.colorN,
                modifier = Modifier.padding(top = 12.dp, start = 24.dp, end = 24.dp)
            )

            BaseButton(
                text = buttonText,
                onClick = onButtonClick,
                variant = ButtonVariants.FilledButtonVariant,
                style = ButtonStyles.PrimaryButtonStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp, start = 24.dp, end = 24.dp)
            )
        }

        // It comes last inside the Box so it draws above the column, pinned to the top centre
        // rather than the centred content. It shares state with the pullRefresh modifier so it
        // follows the drag.
        PullRefreshIndicator(
            refreshing = false,
            state = state,
            modifier = Modifier
                .align(Alignment.TopCenter)
        )
    }
}
