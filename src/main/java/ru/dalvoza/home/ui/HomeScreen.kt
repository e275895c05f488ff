/*
 * Draws the home screen: a Scaffold with a search bar on top and a body picked by the screen
 * state, which is an error view, a loading view or a lazy list of banner places. In the Ready
 * state each banner place is mapped from its layout type to a BannerView and sent to the matching
 * banner composable, with an optional navigation header above it. Search bar events go to the
 * toolbar holder, while banner, story, navigation and retry clicks come from the state itself.
 * While the Ready state reports search focus, DimmedContent fades a translucent overlay over the
 * body, and tapping that overlay clears focus.
 */
package ru.dalvoza.home.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.design.search.QaSearchBar
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.domain.promotion.BannerView
import ru.dalvoza.home.R
import ru.dalvoza.home.presentation.ScreenState
import ru.dalvoza.home.presentation.StateWithToolbarState
import ru.dalvoza.home.ui.banners.NavigationItemContent
import ru.dalvoza.home.ui.banners.FourColumnsSlider
import ru.dalvoza.home.ui.banners.FourColumnsTails
import ru.dalvoza.home.ui.banners.ProductsSlider
import ru.dalvoza.home.ui.banners.SliderBanner
import ru.dalvoza.home.ui.banners.SmallSlider
import ru.dalvoza.home.ui.banners.StoriesBanner
import ru.dalvoza.home.ui.banners.TagsBanner
import ru.dalvoza.home.ui.banners.ThreeColumnsSlider
import ru.dalvoza.home.ui.banners.ThreeColumnsTailsBanner
import ru.dalvoza.presentation.ui.LocalColors
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState

/**
 * Renders the Ready state as one scrolling column with one item per banner place, keyed by place
 * id. LazyColumn rejects duplicate keys, so ids in state.bannerPlaces must be unique. Because
 * contentType is also the id, an item's composition is never reused for a different place.
 */
@Composable
internal fun HomeContent(state: ScreenState.Ready) {
    // The list state is remembered, so the scroll position survives recomposition of this content.
    val lazyListState = rememberLazyListState()

    LazyColumn(state = lazyListState) {
        // Each place draws an optional header and then at most one body, so a place with data but
        // no drawable body still shows its header.
        items(state.bannerPlaces, key = { it.id }, contentType = { it.id }) { banner ->
            banner.data?.let { info ->
                NavigationItemContent(
                    title = info.bannerNavigationItem.name,
                    onClick = state.onNavigationClick,
                    navigationItem = info.bannerNavigationItem,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
            }

            // The header above uses 16dp of bottom spacing, and every body uses this 24dp
            // modifier.
            val contentModifier = Modifier.padding(bottom = 24.dp)

            // viewType is null for SINGLE places, and the else branch catches null and any
            // BannerView not listed here, so those places get no body.
            when (banner.viewType) {
                BannerView.STORIES -> {
                    // sortedBy on a Boolean puts false before true and keeps the original order
                    // among equal keys. Unseen stories therefore come first and seen ones move to
                    // the end: with banners [a, b, c] and history {a}, the result is [b, c, a].
                    val sortedBanners = banner.banners.sortedBy { it.id in state.bannerHistoryIds }.toImmutableList()
                    StoriesBanner(
                        modifier = contentModifier,
                        bannerList = sortedBanners,
                        bannerHistoryIds = state.bannerHistoryIds.toImmutableList(),
                        onClick = { story -> state.onStoriesClick(story, banner.id) },
                    )
                }

                // autoScrollInterval is null when the place has no data, so the slider is given no
                // auto-scroll interval.
                BannerView.SLIDER -> {
                    SliderBanner(
                        modifier = contentModifier,
                        bannerList = banner.banners,
                        autoScrollInterval = banner.data?.autoSlidingTimeout,
                        onClick = state.onBannerClick
                    )
                }

                BannerView.TAGS -> TagsBanner(
                    bannerList = banner.banners,
                    onClick = state.onBannerClick,
                    modifier = contentModifier
                )

                BannerView.PRODUCTS -> {
                    // Nothing is drawn unless the banner names a product list and that list is
                    // already present in state.productsMap.
                    banner.data?.productSliderOptions?.productSet?.let { state.productsMap[it] }?.let {
                        ProductsSlider(productList = it, modifier = contentModifier)
                    }
                }

                // Unlike the other column layouts, this one receives the whole place rather than
                // only its banner list.
                BannerView.FOUR_DIFF_BANNERS -> {
                    FourColumnsTails(
                        modifier = contentModifier,
                        bannerPlace = banner,
                        onClick = state.onBannerClick
                    )
                }

                BannerView.THREE_DIFF_BANNERS -> {
                    ThreeColumnsTailsBanner(
                        modifier = contentModifier,
                        bannerList = banner.banners,
                        onClick = state.onBannerClick
                    )
                }

                BannerView.FOUR_BANNERS -> {
                    FourColumnsSlider(
                        modifier = contentModifier,
                        bannerList = banner.banners,
                        onClick = state.onBannerClick
                    )
                }

                BannerView.THREE_BANNERS -> {
                    ThreeColumnsSlider(
                        modifier = contentModifier,
                        bannerList = banner.banners,
                        onClick = state.onBannerClick
                    )
                }

                // mobileSize comes from the place data and is null when that data is absent.
                BannerView.SMALL_BANNERS -> {
                    SmallSlider(
                        modifier = contentModifier,
                        mobileSize = banner.data?.mobileSize,
                        bannerList = banner.banners,
                        onClick = state.onBannerClick
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Toolbar callbacks come from the toolbar holder, not from the screen state. The search text is read from
 * Content state only and is empty in the Loading and Error states. Submitting a search also resets
 * the query to "".
 */
@Composable
internal fun HomeScreen(
    toolbar: StateWithToolbarState<ScreenState>,
    state: ScreenState,
) {
    // The Scaffold's content padding is applied to the Row below, which keeps the body clear of
    // the top bar.
    Scaffold(
        modifier = Modifier.background(LocalColors.current.screen),
        topBar = {
            val query = (state as? ScreenState.Ready)?.searchQuery.orEmpty()
            val placeholder = stringResource(
                R.string.search_input_placeholder_template,
                stringResource(R.string.app_name)
            )
            QaSearchBar(
                value = query,
                placeholderText = placeholder,
                onValueChange = { newQuery -> toolbar.onSearchQueryChanged(newQuery) },
                onSearchAction = { search ->
                    toolbar.onSearch(search)
                    toolbar.onSearchQueryChanged("")
                },
                onScanner = toolbar.onScannerClick,
                onSearchFocusChanged = { isFocused -> toolbar.onSearchFocusChanged(isFocused) },
            )
        },
    ) { padding ->
        DimmedContent(
            dimmed = (state as? ScreenState.Ready)?.onSearchFocused ?: false,
        ) {
            // Dimming is read only from the Ready state, so a switch to Loading or Error fades the
            // overlay out.
            Row(modifier = Modifier.padding(padding)) {
                // The when covers each ScreenState subtype named here, and each one fills the
                // padded Row.
                when (state) {
                    is ScreenState.Error -> QaErrorScreenState(throwable = state.error, onRetryClick = state.onRetryClick)
                    is ScreenState.Loading -> QaLoadingScreenState(
                        Modifier
                            .background(LocalColors.current.screen)
                            .fillMaxSize()
                    )
                    is ScreenState.Ready -> HomeContent(state = state)
                }
            }
        }
    }
}

/**
 * Stacks content with an optional overlay above it, since later children of a Box draw on top. The
 * overlay alpha animates between 0 and 0.25 over 500 ms whenever dimmed changes.
 */
@Composable
fun DimmedContent(
    dimmed: Boolean,
    content: @Composable () -> Unit,
) {
    Box {
        content()

        // The animation always runs; the overlay exists while dimmed is true or while it is
        // still fading out.
        val dimAlpha by animateFloatAsState(
            targetValue = if (dimmed) 0.25f else 0f,
            animationSpec = tween(500),
            label = "",
        )
        // The overlay is kept while alpha is still above zero, so when dimmed turns false at alpha
        // 0.25 it fades to 0 over 500 ms before it is removed. Clicks are disabled during that
        // fade.
        if (dimmed || dimAlpha > 0f) {
            // The focus manager is read only while the overlay is composed, because only the
            // overlay's click uses it.
            val focus = LocalFocusManager.current

            // While dimmed, taps on the overlay clear focus and do not act on the content beneath.
            // A null indication means no ripple, and the interaction source is remembered across
            // recompositions.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalColors.current.overlay.copy(alpha = dimAlpha))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = dimmed,
                    ) { focus.clearFocus() }
            )
        }
    }
}

/**
 * How the home screen draws a place of the given layout type; a carousel pages through its banners as a slider,
 * single banners have no home-screen body.
 */
private val BannerPlace.viewType: BannerView?
    get() = when (placeType) {
        // The when is an exhaustive expression with no else, so adding a PlaceType constant breaks
        // compilation until it is mapped here.
        BannerPlace.PlaceType.STORIES -> BannerView.STORIES
        BannerPlace.PlaceType.SLIDER, BannerPlace.PlaceType.CAROUSEL -> BannerView.SLIDER
        BannerPlace.PlaceType.TAGS -> BannerView.TAGS
        BannerPlace.PlaceType.PRODUCTS_SLIDER -> BannerView.PRODUCTS
        BannerPlace.PlaceType.FOUR_COLUMNS_TAILS -> BannerView.FOUR_DIFF_BANNERS
        BannerPlace.PlaceType.THREE_COLUMNS_TAILS -> BannerView.THREE_DIFF_BANNERS
        BannerPlace.PlaceType.FOUR_COLUMNS_SLIDER -> BannerView.FOUR_BANNERS
        BannerPlace.PlaceType.THREE_COLUMNS_SLIDER -> BannerView.THREE_BANNERS
        BannerPlace.PlaceType.SMALL_SLIDER -> BannerView.SMALL_BANNERS
        // A null here sends the place to HomeContent's else branch, so a SINGLE place shows only
        // its navigation header, and only when its data is present.
        BannerPlace.PlaceType.SINGLE -> null
    }
