/*
 * Renders the new profile screen in Compose. NewProfileScreen fills the given size with the theme
 * background and picks one of three contents from ScreenState: a loading view, ReadyState, or an
 * error view with the state's error and retry callback. ReadyState builds a pull-to-refresh box
 * from the Ready state's isRefreshing and onRefreshRequest. Inside it, a scrollable column shows
 * an animated user area followed by navigation groups, and the refresh indicator is the box's last
 * child. Both functions follow the same order: work out dirty flags from changed and default, then
 * either skip or emit their layout nodes, then register a restart lambda.
 */
@file:JvmName("NewProfileScreenKt")

package ru.dalvoza.customer.presentation.newprofile.ui

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import ru.dalvoza.customer.presentation.newprofile.presentation.ScreenState
import ru.dalvoza.customer.presentation.newprofile.presentation.UserVm
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.design.BonusCardState
import ru.dalvoza.navgroup.NavGroupsComposeViewKt
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.QaNewColorsKt
import ru.pridano.design.compose.QaErrorScreenStateKt
import ru.pridano.design.compose.QaLoadingScreenStateKt
import ru.pridano.design.compose.SpacersKt

/**
 * Bit 0 of default fixes the state slot at 6, and bit 1 replaces modifier with Modifier.a_2.b. A
 * null modifier with bit 1 clear reaches currentModifier!! and throws a NullPointerException.
 */
public fun NewProfileScreen(
    state: ScreenState,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int
) {
    val restartComposer = composer.q(1630122276)
    var dirty: Int
    // Bits 1 to 3 of dirty describe state: 6 when default bit 0 is set, otherwise the caller's
    // bits are kept unless that slot is zero. In that case K's result gives 4 for true or 2 for
    // false.
    if ((default and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xE) == 0) {
        dirty = (if (restartComposer.K(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Bits 4 to 6 describe modifier the same way: 0x30 for a defaulted modifier, and 32 or 16 from
    // K.
    val modifierDefault = default and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.K(modifier)) 32 else 16)
    }
    var currentModifier = modifier
    // 0x5B keeps bits 0, 1, 3, 4 and 6, and 18 means only bits 1 and 4 remain. So skipping needs
    // bit 0 clear, the state slot at 2 or 6 and the modifier slot at 16 or 0x30. Example: changed
    // 0, default 2 and K false gives 0x32, masked to 18; with K true it gives 0x34, masked to 16,
    // so the body runs.
    if ((dirty and 0x5B) == 18 && restartComposer.t()) {
        restartComposer.x()
    } else {
        if (modifierDefault != 0) {
            // On the skip path currentModifier keeps the passed value; restart passes the same
            // default, so the replacement happens again there.
            currentModifier = Modifier.a_2.b
        }
        val fillMaxSize = SizeKt.c
        // currentModifier is non-null at this point only because it was either supplied or
        // replaced just above.
        val filledModifier = currentModifier!!.d(fillMaxSize)
        val colorsLocal = QaNewColorsKt.LocalQaNewColors
        // The colour is read from LocalQaNewColors and cast, so a provided value of another type
        // fails with ClassCastException; the loading branch repeats the same read.
        val background = (restartComposer.L(colorsLocal) as QaNewColors).background
        val rectangleShape = RectangleShapeKt.a
        val columnModifier = BackgroundKt.b(filledModifier, background, rectangleShape)
        // Column container for the current screen state
        restartComposer.e(-483455358)
        val measurePolicy = ColumnKt.a(Arrangement.c, androidx.compose.ui.b_2.a_2.m, restartComposer)
        restartComposer.e(-1323940314)
        val compositeKeyHash = restartComposer.P
        val localMap = restartComposer.T()
        val nodeFactory = ComposeUiNode.Companion.b
        val materializer = LayoutKt.b(columnModifier)
        // Node emission only continues when restartComposer.a is a d_2; otherwise
        // ComposablesKt.a() is called and a NullPointerException is thrown.
        if (restartComposer.a !is androidx.compose.runtime.d_2) {
            ComposablesKt.a()
            throw NullPointerException()
        }
        restartComposer.s()
        // O chooses between n(nodeFactory) and B(); the measure policy and local map go through
        // Updater.a on either path.
        if (restartComposer.O) {
            restartComposer.n(nodeFactory)
        } else {
            restartComposer.B()
        }
        Updater.a(restartComposer, measurePolicy, ComposeUiNode.Companion.f)
        Updater.a(restartComposer, localMap, ComposeUiNode.Companion.e)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        // The key hash is written when O is true or when f() differs from the hash read at the
        // start of this node.
        if (restartComposer.O || restartComposer.f() != compositeKeyHash) {
            D0.a_2.j(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        V6.o_2.i(0, materializer, SkippableUpdater<Any?>(restartComposer), restartComposer, 2058660585)
        // Each branch opens its own group key with e and ends with X(false); a new ScreenState
        // branch must keep the same pairing.
        if (state is ScreenState.Loading) {
            restartComposer.e(-1248468032)
            // The loading view builds its own background on fillMaxSize rather than reusing the
            // outer modifier chain.
            QaLoadingScreenStateKt.QaLoadingScreenState(
                BackgroundKt.b(fillMaxSize, (restartComposer.L(colorsLocal) as QaNewColors).background, rectangleShape),
                restartComposer,
                0,
                0
            )
            restartComposer.X(false)
        } else if (state is ScreenState.Ready) {
            restartComposer.e(-1248467776)
            // Passing null with default 2 sends ReadyState down its defaulted-modifier path, and
            // changed 0 leaves its state slot to be evaluated there.
            ReadyState(state, null, restartComposer, 0, 2)
            restartComposer.X(false)
        } else {
            // Loading, Ready and Error are the only handled cases; any other ScreenState subtype
            // reaches the throw of the value built by E0.d_2.f.
            if (state !is ScreenState.Error) {
                throw E0.d_2.f(restartComposer, -1248470040, false)
            }
            restartComposer.e(-1248467679)
            // The error view gets the state's error and onRetryClick, so retry behaviour comes
            // from whoever built the Error state.
            QaErrorScreenStateKt.QaErrorScreenState(null, state.error, state.onRetryClick, restartComposer, 64, 1)
            restartComposer.X(false)
        }
        // Called once, after the branch, for the single column node opened above.
        A0.a_2.g(restartComposer, false, true, false, false)
    }
    // Recomposition restarts this function with the same arguments
    val scope = restartComposer.b0()
    // When b0() returns null no restart lambda is set. Otherwise the lambda re-enters with the
    // captured state and currentModifier, the original default, and changed with bit 0 set before
    // ChangedFlags.update.
    if (scope != null) {
        scope.d = { recomposeComposer: Composer, _: Int ->
            NewProfileScreen(state, currentModifier, recomposeComposer, ChangedFlags.update(changed or 1), default)
        }
    }
}

/**
 * Uses the same dirty-flag slots, skip mask and non-null modifier requirement as NewProfileScreen.
 */
public fun ReadyState(
    state: ScreenState.Ready,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int
) {
    val restartComposer = composer.q(1920944804)
    var dirty: Int
    if ((default and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xE) == 0) {
        dirty = (if (restartComposer.K(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = default and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.K(modifier)) 32 else 16)
    }
    if ((dirty and 0x5B) == 18 && restartComposer.t()) {
        restartComposer.x()
    } else {
        // modifierCompanion is kept apart so the navigation groups and the indicator start from it
        // instead of from the caller's modifier.
        val modifierCompanion = Modifier.a_2.b
        if (modifierDefault != 0) {
            currentModifier = modifierCompanion
        }
        // This single pullRefreshState feeds both the box modifier and the indicator further down.
        val pullRefreshState = androidx.compose.material.pullrefresh.d_2.a(
            state.isRefreshing,
            state.onRefreshRequest,
            restartComposer,
            0
        )
        val fillMaxSize = SizeKt.c
        // The caller's modifier plus fillMaxSize is wrapped by the pull-refresh modifier; only
        // this outer box gets the caller's modifier.
        val boxModifier = androidx.compose.material.pullrefresh.b_2.a(currentModifier!!.d(fillMaxSize), pullRefreshState)
        // Pull-to-refresh box
        restartComposer.e(733328855)
        val boxPolicy = BoxKt.c(androidx.compose.ui.b_2.a_2.a, false, restartComposer)
        restartComposer.e(-1323940314)
        val boxKeyHash = restartComposer.P
        val boxLocalMap = restartComposer.T()
        val nodeFactory = ComposeUiNode.Companion.b
        val boxMaterializer = LayoutKt.b(boxModifier)
        val applier = restartComposer.a
        // applier is read once here and reused for the inner column's check.
        if (applier !is androidx.compose.runtime.d_2) {
            ComposablesKt.a()
            throw NullPointerException()
        }
        restartComposer.s()
        if (restartComposer.O) {
            restartComposer.n(nodeFactory)
        } else {
            restartComposer.B()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.f
        Updater.a(restartComposer, boxPolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.Companion.e
        Updater.a(restartComposer, boxLocalMap, setLocalMap)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        if (restartComposer.O || restartComposer.f() != boxKeyHash) {
            D0.a_2.j(boxKeyHash, restartComposer, boxKeyHash, setCompositeKeyHash)
        }
        V6.o_2.i(0, boxMaterializer, SkippableUpdater<Any?>(restartComposer), restartComposer, 2058660585)
        // boxScope is needed later to align the indicator. The column built next uses fillMaxSize
        // alone, so neither the caller's modifier nor the pull-refresh modifier applies to it.
        val boxScope = androidx.compose.foundation.layout.h_2.a
        // Scrollable column with the profile content
        val columnModifier = ScrollKt.b(fillMaxSize, ScrollKt.a(restartComposer))
        restartComposer.e(-483455358)
        val columnPolicy = ColumnKt.a(Arrangement.c, androidx.compose.ui.b_2.a_2.m, restartComposer)
        restartComposer.e(-1323940314)
        val columnKeyHash = restartComposer.P
        val columnLocalMap = restartComposer.T()
        val columnMaterializer = LayoutKt.b(columnModifier)
        if (applier !is androidx.compose.runtime.d_2) {
            ComposablesKt.a()
            throw NullPointerException()
        }
        restartComposer.s()
        if (restartComposer.O) {
            restartComposer.n(nodeFactory)
        } else {
            restartComposer.B()
        }
        Updater.a(restartComposer, columnPolicy, setMeasurePolicy)
        Updater.a(restartComposer, columnLocalMap, setLocalMap)
        if (restartComposer.O || restartComposer.f() != columnKeyHash) {
            D0.a_2.j(columnKeyHash, restartComposer, columnKeyHash, setCompositeKeyHash)
        }
        V6.o_2.i(0, columnMaterializer, SkippableUpdater<Any?>(restartComposer), restartComposer, 2058660585)
        val userCardTransition = TransitionKt.d(state.userVm, "User Card", restartComposer, 48, 0)
        val userCardTransitionSpec = { scope: androidx.compose.animation.e_2 ->
            val enter = androidx.compose.animation.e_2.d(scope, 3)
            val exit = androidx.compose.animation.e_2.a(scope, 2)
            androidx.compose.animation.l_2(enter, exit)
        }
        // The key reduces UserVm to presence: swapping one non-null UserVm for another yields true
        // both times, so it only changes when the user appears or disappears.
        val userCardKey = { userVm: UserVm? ->
            userVm != null
        }
        AnimatedContentKt.a(
            userCardTransition,
            null,
            userCardTransitionSpec,
            null,
            userCardKey,
            androidx.compose.runtime.internal.a_2.b(restartComposer, 1729945309, { _: androidx.compose.animation.c_2, userVm: UserVm?, contentComposer: Composer, contentChanged: Int ->
                val topPadding = 48f
                contentComposer.e(1772154917)
                // With no user, the area is a VerticalSpacer of topPadding - 16 = 32 and no card.
                if (userVm == null) {
                    SpacersKt.VerticalSpacer(topPadding - 16, contentComposer, 6)
                    contentComposer.I()
                } else {
                    contentComposer.I()
                    contentComposer.e(-483455358)
                    val cardsModifier = Modifier.a_2.b
                    val cardsPolicy = ColumnKt.a(Arrangement.c, androidx.compose.ui.b_2.a_2.m, contentComposer)
                    contentComposer.e(-1323940314)
                    val cardsKeyHash = contentComposer.F()
                    val cardsLocalMap = contentComposer.A()
                    val cardsNodeFactory = ComposeUiNode.Companion.b
                    val cardsMaterializer = LayoutKt.b(cardsModifier)
                    if (contentComposer.v() !is androidx.compose.runtime.d_2) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    contentComposer.s()
                    if (contentComposer.m()) {
                        contentComposer.n(cardsNodeFactory)
                    } else {
                        contentComposer.B()
                    }
                    Updater.a(contentComposer, cardsPolicy, ComposeUiNode.Companion.f)
                    Updater.a(contentComposer, cardsLocalMap, ComposeUiNode.Companion.e)
                    val setCardsKeyHash = ComposeUiNode.Companion.i
                    if (contentComposer.m() || contentComposer.f() != cardsKeyHash) {
                        X1.d_2.l(cardsKeyHash, contentComposer, cardsKeyHash, setCardsKeyHash)
                    }
                    E0.c_2.j(0, cardsMaterializer, SkippableUpdater<Any?>(contentComposer), contentComposer, 2058660585)
                    // The profile card gets 16 from PaddingKt.h and a top of topPadding (48) from
                    // PaddingKt.j. It also gets a z-index of 1.0 inside the cards column, where
                    // the bonus card content follows it.
                    val profileCardModifier = ZIndexModifierKt.a(
                        PaddingKt.j(PaddingKt.h(cardsModifier, 16f, 0.0f, 2), 0.0f, topPadding, 0.0f, 0.0f, 13),
                        1.0f
                    )
                    // ProfileCard's flags are taken from bits 4 to 6 of contentChanged (the userVm
                    // slot), shifted to bits 1 to 3, plus 0x30 for its modifier slot. Example:
                    // 0x20 shr 3 = 4, and 4 and 0xE or 0x30 = 0x34.
                    ProfileCardKt.ProfileCard(userVm, profileCardModifier, contentComposer, contentChanged shr 3 and 0xE or 0x30, 0)
                    // The bonus card transition on state.bonusCardVm is nested in the user-present
                    // branch, so it exists only while a user is shown; its key likewise tests for
                    // non-null.
                    val bonusCardTransition = TransitionKt.d(state.bonusCardVm, "Bonus Card", contentComposer, 48, 0)
                    val bonusCardKey = { bonusCard: BonusCardState? ->
                        bonusCard != null
                    }
                    // Content comes from ComposableSingletons$NewProfileScreenKt.a. A null stands
                    // where the user card call passes userCardTransitionSpec.
                    AnimatedContentKt.a(
                        bonusCardTransition,
                        null,
                        null,
                        null,
                        bonusCardKey,
                        `ComposableSingletons$NewProfileScreenKt`.a,
                        contentComposer,
                        221184,
                        7
                    )
                    contentComposer.I(); contentComposer.J(); contentComposer.I(); contentComposer.I()
                }
            }),
            restartComposer,
            221568,
            5
        )
        // Navigation groups start from modifierCompanion with 16 padding and come after the
        // animated user area inside the scroll column.
        val navGroupsModifier = PaddingKt.f(modifierCompanion, 16f)
        NavGroupsComposeViewKt.NavGroupsComposeView(state.navigationEntries, navGroupsModifier, restartComposer, 56, 0)
        // Pairs with the scroll column opened above, so the indicator that follows is a child of
        // the box and sits outside the scrolling content.
        A0.a_2.g(restartComposer, false, true, false, false)
        // The indicator is aligned inside the box through boxScope rather than placed by the
        // column.
        val indicatorModifier = boxScope.d(modifierCompanion, androidx.compose.ui.b_2.a_2.b)
        // The indicator reads the same isRefreshing value and pullRefreshState that drive the box
        // modifier.
        PullRefreshIndicatorKt.a(
            state.isRefreshing,
            pullRefreshState,
            indicatorModifier,
            0L,
            0L,
            false,
            restartComposer,
            64,
            56
        )
        // Pairs with the pull-refresh box, after its last child.
        A0.a_2.g(restartComposer, false, true, false, false)
    }
    // Recomposition restarts this function with the same arguments
    val scope = restartComposer.b0()
    // Same restart registration as NewProfileScreen, capturing this Ready state and
    // currentModifier.
    if (scope != null) {
        scope.d = { recomposeComposer: Composer, _: Int ->
            ReadyState(state, currentModifier, recomposeComposer, ChangedFlags.update(changed or 1), default)
        }
    }
}
