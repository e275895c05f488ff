/*
 * Renders a shop detail screen from a ScreenState. ShopDetailScreenContent always draws a top bar
 * with a back button, then picks the body from the state: a loading view, the ready content, or an
 * error view with retry. ReadyState stacks the shop card and an optional promotions section above
 * a bottom bar with two buttons. Share, retry, photo, promotion and bottom-bar clicks go to
 * lambdas held in the state, while the back button calls onCloseClick.
 */
package ru.dalvoza.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import photoviewer.PhotoMapper
import ru.dalvoza.detail.R
import ru.dalvoza.detail.presentation.ScreenState
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.dalvoza.shops.ui.ShopCard
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VSpacer as VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.BaseTopAppBar
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

/**
 * The top bar sits outside the state switch, so the back button stays usable while loading and on
 * error, and only the share action waits for Ready.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShopDetailScreenContent(
    onCloseClick: () -> Unit,
    state: ScreenState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.backgroundPrimary),
    ) {
        BaseTopAppBar(
            title = {},
            navigationIcon = { QaBackButton(onClick = onCloseClick) },
            actions = {
                if (state is ScreenState.Ready) {
                    IconButton(onClick = state.onShare) {
                        Icon(
                            painter = painterResource(R.drawable.share_button),
                            contentDescription = null,
                            tint = LocalQaNewColors.current.textPrimary,
                        )
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = LocalQaNewColors.current.backgroundPrimary,
                actionIconContentColor = LocalQaNewColors.current.textPrimary,
            ),
        )

        // The branch chosen here fills the Column below the top bar. The error branch passes the
        // state's retry lambda straight through.
        when (state) {
            is ScreenState.Loading -> QaLoadingScreenState()
            is ScreenState.Ready -> ReadyState(state = state)
            is ScreenState.Error -> QaErrorScreenState(
                throwable = state.error,
                onRetryClick = state.onRetryClick,
            )
        }
    }
}

@Composable
fun ReadyState(state: ScreenState.Ready, modifier: Modifier = Modifier) {
    // Inside the Box the content column and the bottom bar overlap, and each is placed by its own
    // align. The column's 60 dp bottom padding matches the bar's 60 dp height, so the last content
    // ends where the bar begins.
    Box(modifier = modifier) {
        // Leaves room at the bottom for the action bar below
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(bottom = 60.dp)
                .align(Alignment.TopStart),
        ) {
            // The photo callback maps every photo through PhotoMapper.toViewerPhoto and keeps the
            // tapped index. For example, tapping the photo at index 2 of five sends a five-item
            // mapped list and index 2 to onPhotoClicked.
            ShopCard(
                state.shop,
                Modifier.padding(horizontal = 16.dp),
                null,
                true,
                { photos, index -> state.onPhotoClicked(photos.map(PhotoMapper::toViewerPhoto), index) },
                false,
                false,
                onHowToGetThere = {},
                onMakeRoute = {},
            )

            VerticalSpacer(24)

            // The heading, the spacer and the slider are only emitted for a non-empty promotions
            // list, so a shop without promotions shows no empty heading.
            val promotions = state.shop.promotions
            if (promotions.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.promotions),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = LocalQaNewColors.current.colorAf,
                    style = LocalQaNewTypography.current.title4Bold,
                )

                VerticalSpacer(12)

                // The promotions are converted to the immutable list type that PromotionSlider
                // takes, and taps are forwarded to the state's onPromotionClicked.
                PromotionSlider(
                    promotions = promotions.toImmutableList(),
                    onClick = state.onPromotionClicked,
                )
            }
        }

        // Bottom action bar with two buttons
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        ) {
            // SpaceEvenly splits the spare width equally before, between and after the two
            // buttons.
            Row(horizontalArrangement = Arrangement.SpaceEvenly) {
                // Both buttons share one variant and style and differ only in label and callback:
                // this one calls onHowToGet, the next calls onMakeRoute.
                BaseButton(
                    ButtonVariants.OutlinedButtonVariant,
                    ButtonStyles.PrimaryButtonStyle,
                    state.onHowToGet,
                    text = stringResource(2131953289),
                )
                val secondaryText = stringResource(2131953290)
                BaseButton(
                    ButtonVariants.OutlinedButtonVariant,
                    ButtonStyles.PrimaryButtonStyle,
                    state.onMakeRoute,
                    text = secondaryText,
                )
            }
        }
    }
}
