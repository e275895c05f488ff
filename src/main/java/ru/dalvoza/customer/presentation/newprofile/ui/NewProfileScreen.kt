/*
 * Renders the profile tab from one ScreenState: a full-screen loader, the error screen wired to
 * the state's retry callback, or a scrollable ready layout. The ready layout stacks the user card
 * and bonus card above the navigation groups. It wraps everything in a pull-to-refresh box whose
 * spinner follows the state's refreshing flag. Every click goes to a callback carried in the state
 * objects, so these composables hold only layout and animation keys.
 */
package ru.dalvoza.customer.presentation.newprofile.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import ru.dalvoza.customer.presentation.R
import ru.dalvoza.customer.presentation.newprofile.presentation.ScreenState
import ru.dalvoza.customer.presentation.newprofile.presentation.UserVm
import ru.dalvoza.navgroup.NavGroupsComposeView
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VSpacer

/**
 * The profile tab: a loader, the error screen with its retry, or the ready profile.
 */
@Composable
fun NewProfileScreen(state: ScreenState, modifier: Modifier = Modifier) {
    // Read once and applied to both the column and the loader so that the loader matches the
    // column behind it.
    val background = LocalNewColors.current.background
    Column(modifier = modifier.fillMaxSize().background(background)) {
        when (state) {
            ScreenState.Loading -> QaLoadingScreenState(Modifier.fillMaxSize().background(background))
            is ScreenState.Ready -> ReadyState(state)
            is ScreenState.Error -> QaErrorScreenState(throwable = state.error, onRetryClick = state.onRetryClick)
        }
    }
}

/**
 * The user card with the bonus card under it, then the navigation entries; pulling down refreshes.
 * The cards animate only when they appear or disappear, not when their content changes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReadyState(state: ScreenState.Ready, modifier: Modifier = Modifier) {
    // The refreshing flag comes from the state, not from the gesture, so the spinner stays until
    // the caller's state says refreshing is over.
    val pullRefreshState = rememberPullRefreshState(state.isRefreshing, state.onRefreshRequest)
    Box(modifier = modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // Keying on nullness keeps a changed user inside the same content slot, while a
            // sign-in or sign-out fades between the card and the spacer.
            AnimatedContent(
                targetState = state.userVm,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                contentKey = { it != null },
                label = "User Card",
            ) { userVm ->
                if (userVm == null) {
                    VSpacer(32.dp)
                } else {
                    Column {
                        // zIndex 1 draws the profile card above the bonus card that follows it in
                        // the column, wherever the two overlap.
                        ProfileCard(
                            userVm,
                            Modifier.padding(horizontal = 16.dp).padding(top = 48.dp).zIndex(1f),
                        )
                        AnimatedContent(
                            targetState = state.bonusCardVm,
                            contentKey = { it != null },
                            label = "Bonus Card",
                            content = newProfileScreenContent,
                        )
                    }
                }
            }
            // The entries sit inside the scrolling column, so they scroll together with the cards
            // under the pull-refresh box.
            NavGroupsComposeView(state.navigationEntries, Modifier.padding(16.dp))
        }
        // Placed after the column in the box, so it draws above the content, centred at the top.
        PullRefreshIndicator(state.isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * The signed-in user: name, phone, level and approval note; a tap opens the profile, the icon logs
 * out.
 */
@Composable
fun ProfileCard(userVm: UserVm, modifier: Modifier = Modifier) {
    val typography = LocalNewTypography.current
    // Background and clickable come before padding, so the coloured and tappable area includes the
    // 16 dp inset.
    Row(
        modifier = modifier
            .background(LocalNewColors.current.colorF)
            .clickable(onClick = userVm.onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 leaves the icon button its natural size and gives the texts the rest of the
        // row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = userVm.nameSurname, style = typography.title3SemiBold)
            // The phone and level lines are left out when null rather than shown empty; the level
            // shows its name.
            userVm.phoneNumber?.let { Text(text = it, style = typography.body2) }
            userVm.level?.let { Text(text = it.name, style = typography.caption1) }
            if (userVm.onApproval) {
                Text(text = stringResource(R.string.profile_on_approval_h7), style = typography.caption1)
            }
        }
        // The icon button handles its own taps, so pressing it runs the logout callback rather
        // than the card's click.
        IconButton(onClick = userVm.onLogoutClick) { profileCardIcon() }
    }
}
