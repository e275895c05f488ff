/*
 * Shows a full-screen stories viewer in which a horizontal pager holds one banner per page: an
 * image loaded through Glide or a video played by ExoPlayer over a disk cache shared by every
 * page. Touch, progress and sound state live at screen level, so all pages read and write the same
 * values. A tap detector, a vertical swipe and per-page progress coroutines all drive navigation,
 * which ends in navigateToNextPage: it scrolls forward or calls the close callback after the last
 * page. The cache is created once and released when the screen leaves composition, so it must
 * outlive every player built on it.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.skydoves.landscapist.glide.GlideImage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.dalvoza.stories.R
import ru.dalvoza.stories.presentation.Banner
import ru.dalvoza.stories.presentation.ScreenState
import ru.dalvoza.stories.presentation.Volume
import ru.pridano.design.compose.QaLoader
import ru.dalvoza.presentation.R as Rs

@androidx.annotation.OptIn(UnstableApi::class)
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun StoriesScreen(
    state: ScreenState,
    onCloseStoryScreen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Long-lived lambdas such as pointerInput(Unit) and the LaunchedEffects would otherwise keep
    // the first callback. Passing the State object lets helpers read the latest callback at the
    // moment they call it.
    val lastOnCloseStoryScreenState = rememberUpdatedState(onCloseStoryScreen)
    val lastOnCloseStoryScreen by lastOnCloseStoryScreenState
    // Sound starts muted, and one holder serves all video pages, so a toggle on one video carries
    // over to the next.
    val soundStateHolder = remember { mutableStateOf<Volume>(Volume.VolumeOff(0f)) }
    val soundState by soundStateHolder
    // A single progress value serves every page, which is why a video page resets it to 0 when it
    // becomes current.
    val storyProgressState = remember { mutableFloatStateOf(0f) }
    var storyProgress by storyProgressState
    // This is true while a finger is held down, and the current video pauses for that time.
    val isTouchingState = remember { mutableStateOf(false) }
    val isTouching by isTouchingState
    val swipeState = rememberSwipeableState(initialValue = SwipeState.Open)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The folder is rebuilt on each recomposition but only read inside remember below. Media3
    // allows one SimpleCache per folder at a time, which is why the instance is released in the
    // DisposableEffect at the end.
    val exoCacheFolder = File(context.cacheDir, "stories")
    val cacheEvictor = NoOpCacheEvictor()
    val simpleCache = remember {
        SimpleCache(exoCacheFolder, cacheEvictor, StandaloneDatabaseProvider(context))
    }
    // For Ready the page count is the number of banners, and an empty list gives a pager with no
    // pages. Loading and Error use one page, so the loader or error text still has a page to
    // render in.
    val pagerState = rememberPagerState(
        pageCount = {
            when (state) {
                is ScreenState.Ready -> state.banners.size
                else -> 1
            }
        },
    )

    // The width goes through dpToPx at once, while the height stays a Dp and is converted where it
    // is used.
    val (screenWidthPx, screenHeight) = LocalConfiguration.current.run {
        screenWidthDp.dpToPx() to screenHeightDp.dp
    }
    val tapActiveAreaHeightPx = 56.dp.dpToPx()
    // With an 800 dp screen at density 2, the end is 1600 − 112 = 1488 px. It is passed to the tap
    // handler together with the 56 dp band height.
    val bottomActiveAreaEnd = screenHeight.dpToPx() - tapActiveAreaHeightPx
    // An offset of 0 is Open and an offset of the full screen height is Closed. Dragging down far
    // enough settles the state on Closed, and the effect near the end turns that into a close.
    val swipeAnchors = mapOf(
        0f to SwipeState.Open,
        screenHeight.dpToPx() to SwipeState.Closed,
    )
    // On a 1080 px wide screen each edge zone is 270 px.
    val edgeZoneWidth = screenWidthPx * 0.25f
    // The tick is in milliseconds and is shared by image progress and video polling.
    val progressInterval = 50L

    val storiesScreenModifier = modifier
        .fillMaxSize()
        .background(LocalQaNewColors.current.colorJ)
        .swipeable(
            state = swipeState,
            anchors = swipeAnchors,
            thresholds = SwipeStateChangeCallback,
            orientation = Orientation.Vertical
        )
        .pointerInput(Unit) {
            // The detector is keyed on Unit and never restarts, so it gets State objects rather
            // than plain values, keeping what it reads current.
            detectTapGestures(
                onPress = { trackTouching(isTouchingState) },
                // Taps on the left or right edge zone switch stories
                onTap = StoryTapHandler(tapActiveAreaHeightPx, bottomActiveAreaEnd, edgeZoneWidth, pagerState, scope, screenWidthPx.toInt(), lastOnCloseStoryScreenState)
            )
        }

    Box(modifier = storiesScreenModifier) {
        // Keeping one page beyond the viewport composes the neighbours in advance, so a
        // neighbouring video gets its player early and the else branch below keeps it paused.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = 1,
        ) { page ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                when (state) {
                    is ScreenState.LoadingState -> {
                        QaLoader()
                    }

                    is ScreenState.Ready -> {
                        // For Ready the page count equals banners.size, so page is always a valid
                        // index here.
                        when (val banner = state.banners[page]) {
                            is Banner.Image -> {
                                // While loading, Glide shows the loader; on failure it shows the
                                // placeholder cropped to fill the page.
                                GlideImage(
                                    imageModel = { banner.image.url },
                                    previewPlaceholder = painterResource(R.drawable.story_placeholder_pic),
                                    loading = {
                                        QaLoader()
                                    },
                                    failure = {
                                        Image(
                                            modifier = Modifier
                                                .fillMaxSize(),
                                            painter = painterResource(R.drawable.story_placeholder_pic),
                                            contentDescription = "placeholder",
                                            contentScale = ContentScale.Crop,
                                        )
                                    }
                                )

                                // The button is hidden when buttonName is null or empty, and a
                                // click reports the banner id.
                                QaButton(
                                    text = banner.buttonName,
                                    onClick = { state.onBannerClick(banner.id) },
                                    modifier = Modifier
                                        .align(Alignment.BottomCenter)
                                        .padding(
                                            bottom = 56.dp
                                        ),
                                    isButtonVisible = !banner.buttonName.isNullOrEmpty()
                                )

                                // Neighbour pages composed ahead of time skip this, so only the
                                // visible story runs a timer. Leaving the page removes the effect
                                // and cancels it.
                                if (page == pagerState.currentPage) {
                                    // The story is marked seen, its bar fills while not held, and
                                    // then the story moves on or the screen closes on the last one.
                                    LaunchedEffect(key1 = page) {
                                        runStoryProgress(state, banner, progressInterval, pagerState, scope, isTouchingState, storyProgressState, lastOnCloseStoryScreenState)
                                    }
                                }
                            }

                            is Banner.Video -> {
                                // 1 is Player.STATE_IDLE, the state a player has before it is
                                // prepared.
                                val playbackStateHolder = remember { mutableIntStateOf(1) }
                                var playbackState by playbackStateHolder
                                // Each player is built muted; the shared sound state is applied
                                // once the page becomes current. The onStateChange lambda is
                                // remembered so it stays the same object across recompositions.
                                val exoPlayerInstance = rememberExoPlayerInstance(
                                    mediaUrl = banner.url,
                                    soundState = Volume.VolumeOff(0f),
                                    simpleCache = simpleCache,
                                    onStateChange = remember { { newState: Int -> playbackState = newState } },
                                )
                                // The toggle gets the shared holder, so it changes sound for every
                                // later video, not only this one.
                                PlayerViewContent(
                                    exoPlayerInstance,
                                    playbackState,
                                    soundState,
                                    SoundToggleAction(exoPlayerInstance, soundStateHolder),
                                    Modifier.fillMaxSize(),
                                )

                                if (page == pagerState.currentPage) {
                                    // The effect is keyed on the player, so polling restarts if a
                                    // new player instance replaces the old one.
                                    LaunchedEffect(exoPlayerInstance) {
                                        pollStoryProgress(page, pagerState, exoPlayerInstance, progressInterval, storyProgressState)
                                    }
                                    // A ready video is marked seen; a finished one advances just as
                                    // an expired image does.
                                    LaunchedEffect(playbackState) {
                                        handlePlayerState(pagerState, scope, state, banner, playbackStateHolder, lastOnCloseStoryScreenState)
                                    }
                                    // Because it is keyed on both values, this effect also starts
                                    // playback when a page becomes current with no finger down.
                                    LaunchedEffect(isTouching, exoPlayerInstance) {
                                        if (isTouching) exoPlayerInstance.pause() else exoPlayerInstance.play()
                                    }
                                    // For example, if the user unmuted an earlier video,
                                    // soundState is no longer VolumeOff and this player gets
                                    // volume 1.
                                    LaunchedEffect(page) {
                                        storyProgress = 0f
                                        exoPlayerInstance.volume = if (soundState is Volume.VolumeOff) 0f else 1f
                                    }

                                    QaButton(
                                        text = banner.buttonName,
                                        onClick = { state.onBannerClick(banner.id) },
                                        modifier = Modifier
                                            .align(Alignment.BottomCenter)
                                            .padding(
                                                bottom = 56.dp
                                            ),
                                        isButtonVisible = !banner.buttonName.isNullOrEmpty()
                                    )
                                } else {
                                    // A page that is no longer current keeps its player paused.
                                    LaunchedEffect(exoPlayerInstance) {
                                        // This stops a player composed ahead of time, or one just
                                        // swiped away, from playing off screen.
                                        exoPlayerInstance.pause()
                                    }
                                }
                            }

                            else -> {}
                        }

                    }

                    is ScreenState.Error -> {
                        Text(
                            text = stringResource(id = Rs.string.something_gone_wrong),
                            color = LocalQaNewColors.current.colorN,
                            style = LocalQaNewTypography.current.body2Medium
                        )
                    }

                    else -> {}
                }
            }
        }

        if (state is ScreenState.Ready) {
            // The effect runs on the first Ready state and again whenever selectedIndex changes.
            // The jump has no animation, and because it is launched in the screen scope, a change
            // of key does not cancel it.
            LaunchedEffect(key1 = state.selectedIndex) {
                scope.launch {
                    pagerState.scrollToPage(
                        state.selectedIndex
                    )
                }
            }
            // Closing by swipe only works in Ready; in any other state the Closed value has no
            // effect.
            LaunchedEffect(key1 = swipeState.currentValue) {
                if (swipeState.currentValue == SwipeState.Closed) {
                    lastOnCloseStoryScreen()
                }
            }
        }
        // This is drawn after the pager, so it sits above the story content.
        StoriesProgressIndicator(
            storyProgress,
            lastOnCloseStoryScreen
        )

        // A 72 dp band shades from transparent to 30% black under the page dots drawn after it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.3f)
                        )
                    )
                )
        )

        // The dots sit 24 dp above the bottom edge, inside the gradient band.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp)
        ) {
            StoriesPagerIndicator(
                pagerState = pagerState
            )
        }

        // Releasing the cache on dispose frees the folder so a later SimpleCache can open it.
        DisposableEffect(Unit) {
            onDispose {
                simpleCache.release()
            }
        }
    }
}

/**
 * With 3 pages, page 1 animates to page 2. On page 2, nextPage is 3, which equals pageCount, so
 * the close callback runs instead. The scroll is launched in the given scope, so the function
 * returns before the animation ends.
 */
fun navigateToNextPage(
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    remoteCloseStoryClickListener: () -> Unit
) {
    val nextPage = pagerState.currentPage + 1
    if (nextPage < pagerState.pageCount)
        coroutineScope.launch { pagerState.animateScrollToPage(nextPage) }
    else
        remoteCloseStoryClickListener()
}
