/*
 * Shows a review summary for a RatingState. BaseItemReviewContent checks the subtype and hands off
 * to BaseItemReviewHasRating, which draws an icon, the rating, a 4f spacer and a review-count
 * string, or to BaseItemReviewNoRating, which draws one string. Both build the same row inline
 * from the caller's modifier, a getColorG() color and an 8f rounded shape. Each function first
 * folds changed and defaults into a dirty mask, which may lead to x() instead of content, and then
 * stores in b0().d a private lambda that repeats the same call.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.J_2
import androidx.compose.foundation.layout.M_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.node.ComposeUiNode
import layoutcontent.SkippableContent
import layoutgroups.LayoutGroups
import layoutnodes.CompositeKeyHashes
import resources.PainterResources
import resources.StringResources
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.QaNewTypography
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.HSpacer
import shapes.RoundedCornerShapes

/**
 * Bits of changed under 14 describe state and those under 112 describe modifier. Bit 1 of defaults
 * puts 6 in the state slot, and bit 2 puts 48 in the modifier slot and makes the body use
 * Modifier.
 */
public fun BaseItemReviewContent(state: RatingState, modifier: Modifier?, composer: g_2, changed: Int, defaults: Int): Unit {
    var currentModifier = modifier
    val restartGroup = composer.q(-1380748810)
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        // If the caller left the state slot empty, K(state) picks 4 or 2 for it. The modifier slot
        // below follows the same scheme with 32 or 16.
        dirty = (if(restartGroup.K(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if(restartGroup.K(currentModifier)) 32 else 16)
    }
    // 91 keeps bits 1, 2, 8, 16 and 64, so the test needs 2 and 16 set and 1, 8 and 64 clear.
    // Example: changed 0, defaults 2 and K(state) false give dirty 2 or 48 = 50, and 50 and 91 =
    // 18, so x() runs if t() is true. With K(state) true, dirty is 52, 52 and 91 = 16, and the
    // body runs.
    if((dirty and 91) == 18 && restartGroup.t()) {
        restartGroup.x()
     } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (state is RatingState.NoRating) {
            restartGroup.e(-1826812460)
            // BaseItemReviewNoRating reads its modifier bits under 14, so they are shifted down by
            // 3: dirty 50 gives 50 shr 3 = 6, and 6 and 14 = 6.
            BaseItemReviewNoRating(currentModifier, restartGroup, (dirty shr 3) and 14, 0)
            restartGroup.X(false)
        } else if (state is RatingState.HasRating) {
            restartGroup.e(-1826812358)
            // state is smart cast to HasRating here. Only the modifier bits are passed, which
            // leaves the state slot at 0, so the callee decides it with K(state).
            BaseItemReviewHasRating(state, currentModifier, restartGroup, dirty and 112, 0)
            restartGroup.X(false)
        } else {
            // Any other RatingState still makes the e and X(false) calls but emits nothing.
            restartGroup.e(-1826812302)
            restartGroup.X(false)
        }
    }
    val endRestartGroup = restartGroup.b0()
    if (endRestartGroup != null) {
        // The lambda gets currentModifier, which is Modifier when defaults marked it, together
        // with the original changed and defaults.
        endRestartGroup.d = BaseItemReviewContentLambda(state, currentModifier, changed, defaults)
    }
}

public fun BaseItemReviewHasRating(state: RatingState.HasRating, modifier: Modifier?, composer: g_2, changed: Int, defaults: Int): Unit {
    val restartGroup = composer.q(-61637386)
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = (if(restartGroup.K(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if(restartGroup.K(modifier)) 32 else 16)
    }
    if((dirty and 91) == 18 && restartGroup.t()) {
        restartGroup.x()
    } else {
        // Kept apart from currentModifier so that the icon padding below starts from plain
        // Modifier and not from the caller's modifier.
        val emptyModifier = Modifier
        if (modifierDefault != 0) {
            currentModifier = emptyModifier
        }
        val colorsLocal = localNewColors
        // The caller's modifier comes first in the chain. b_2.b with getColorG() and the 8f
        // rounded shape, then M_2.d with 36f, then PaddingKt.h with 12f and 0f are applied on top,
        // in that order.
        val rowModifier = PaddingKt.h(M_2.d(androidx.compose.foundation.b_2.b(currentModifier,
                (restartGroup.L(colorsLocal) as QaNewColors).getColorG(), RoundedCornerShapes.roundedCornerShape(8f)), 36f), 12f, 0.0f, 2)
        val verticalAlignment = androidx.compose.ui.b_2.a_2.k
        val horizontalArrangement = androidx.compose.foundation.layout.d_2.e
        // Row layout emitted inline: measure policy, layout node and its content
        restartGroup.e(693286680)
        val measurePolicy = J_2.a(horizontalArrangement, verticalAlignment, restartGroup)
        restartGroup.e(-1323940314)
        val compositeKeyHash = restartGroup.P
        val localMap = restartGroup.T()
        val createNode = ComposeUiNode.Companion.b
        val content = androidx.compose.ui.layout.o_2.b(rowModifier)
        // When a is not a d_2, e_2.a() runs and a NullPointerException is thrown, so the node
        // calls below are reached only with a d_2.
        if (restartGroup.a !is androidx.compose.runtime.d_2) {
            androidx.compose.runtime.e_2.a()
            throw NullPointerException()
        }
        restartGroup.s()
        if (restartGroup.O) {
            restartGroup.n(createNode)
        } else {
            restartGroup.B()
        }
        S0_2.a(restartGroup, measurePolicy, ComposeUiNode.Companion.f)
        S0_2.a(restartGroup, localMap, ComposeUiNode.Companion.e)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        // The P value read before the node work is passed to updateCompositeKeyHash when O is true
        // or f() no longer equals it.
        if (restartGroup.O || restartGroup.f() != compositeKeyHash) {
            CompositeKeyHashes.updateCompositeKeyHash(compositeKeyHash, restartGroup, compositeKeyHash, setCompositeKeyHash)
        }
        // content comes from rowModifier, so the row's modifier chain reaches the layout only
        // through this call.
        SkippableContent.invokeAndStartGroup(0, content, w0_2(restartGroup), restartGroup, 2058660585)
        val iconModifier = PaddingKt.f(emptyModifier, 2f)
        // The tint is the a field of colorAc.value cast to H_2, read directly from QaNewColors
        // rather than through a getColor method.
        IconKt.a(PainterResources.painterResource(2131231302, restartGroup),null,iconModifier,((restartGroup.L(colorsLocal) as QaNewColors).colorAc.value as H_2).a,restartGroup,440,0)
        val typographyLocal = localNewTypography
        // state.rating is shown as given, in getColorM() and body2SemiBold. The 4f HSpacer
        // separates it from the count.
        TextKt.b(state.rating,null,(restartGroup.L(colorsLocal) as QaNewColors).getColorM(),0L,null,null,null,0L,null,null,0L,0,false,0,0,null,(restartGroup.L(typographyLocal) as QaNewTypography).body2SemiBold,restartGroup,0,0,65530)
        HSpacer(4f, restartGroup, 6)
        // reviewCount is the only format argument. This text shares getColorN() and caption1Medium
        // with the BaseItemReviewNoRating message.
        TextKt.b(StringResources.formattedStringResource(2131951821, arrayOf<Any?>(state.reviewCount), restartGroup),null,(restartGroup.L(colorsLocal) as QaNewColors).getColorN(),0L,null,null,null,0L,null,null,0L,0,false,0,0,null,(restartGroup.L(typographyLocal) as QaNewTypography).caption1Medium,restartGroup,0,0,65530)
        LayoutGroups.endLayoutGroups(restartGroup, false, true, false, false)
     }
    val endRestartGroup = restartGroup.b0()
    if (endRestartGroup != null) {
        endRestartGroup.d = BaseItemReviewHasRatingLambda(state, currentModifier, changed, defaults)
    }
}

/**
 * modifier is the only argument here, so defaults bit 1 and changed mask 14 refer to it, and the
 * test uses 11 against 2 instead of 91 against 18.
 */
public fun BaseItemReviewNoRating(modifier: Modifier?, composer: g_2, changed: Int, defaults: Int): Unit {
    val restartGroup = composer.q(940873062)
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = (if(restartGroup.K(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if((dirty and 11) == 2 && restartGroup.t()) {
        restartGroup.x()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        val colorsLocal = localNewColors
        val rowModifier = PaddingKt.h(M_2.d(androidx.compose.foundation.b_2.b(currentModifier,
                (restartGroup.L(colorsLocal) as QaNewColors).getColorG(), RoundedCornerShapes.roundedCornerShape(8f)), 36f), 12f, 0.0f, 2)
        val verticalAlignment = androidx.compose.ui.b_2.a_2.k
        val horizontalArrangement = androidx.compose.foundation.layout.d_2.e
        // Row layout emitted inline: measure policy, layout node and its content
        restartGroup.e(693286680)
        val measurePolicy = J_2.a(horizontalArrangement, verticalAlignment, restartGroup)
        restartGroup.e(-1323940314)
        val compositeKeyHash = restartGroup.P
        val localMap = restartGroup.T()
        val createNode = ComposeUiNode.Companion.b
        val content = androidx.compose.ui.layout.o_2.b(rowModifier)
        if (restartGroup.a !is androidx.compose.runtime.d_2) {
            androidx.compose.runtime.e_2.a()
            throw NullPointerException()
        }
        restartGroup.s()
        if (restartGroup.O) {
            restartGroup.n(createNode)
        } else {
            restartGroup.B()
        }
        S0_2.a(restartGroup, measurePolicy, ComposeUiNode.Companion.f)
        S0_2.a(restartGroup, localMap, ComposeUiNode.Companion.e)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        if (restartGroup.O || restartGroup.f() != compositeKeyHash) {
            CompositeKeyHashes.updateCompositeKeyHash(compositeKeyHash, restartGroup, compositeKeyHash, setCompositeKeyHash)
        }
        SkippableContent.invokeAndStartGroup(0, content, w0_2(restartGroup), restartGroup, 2058660585)
        // The row's single child is a string resource in getColorN() and caption1Medium.
        TextKt.b(StringResources.stringResource(2131951820, restartGroup),null,(restartGroup.L(colorsLocal) as QaNewColors).getColorN(),0L,null,null,null,0L,null,null,0L,0,false,0,0,null,(restartGroup.L(localNewTypography) as QaNewTypography).caption1Medium,restartGroup,0,0,65530)
        LayoutGroups.endLayoutGroups(restartGroup, false, true, false, false)
     }
    val endRestartGroup = restartGroup.b0()
    if (endRestartGroup != null) {
        endRestartGroup.d = BaseItemReviewNoRatingLambda(currentModifier, changed, defaults)
    }
}

/**
 * Each of these three classes holds one call's arguments and repeats that call when invoked,
 * ignoring its int. Bit 1 is set in changed before ChangedFlags.updateChangedFlags, and if that
 * bit survives, the dirty test can never match and the body runs.
 */
private class BaseItemReviewContentLambda(private val state: RatingState, private val modifier: Modifier?, private val changed: Int, private val defaults: Int) : Function2<g_2, Int, Unit> {
    public override fun invoke(composer: g_2, int: Int): Unit {
        BaseItemReviewContent(state, modifier, composer, ChangedFlags.updateChangedFlags(changed or 1), defaults)
    }
}

private class BaseItemReviewHasRatingLambda(private val state: RatingState.HasRating, private val modifier: Modifier?, private val changed: Int, private val defaults: Int) : Function2<g_2, Int, Unit> {
    public override fun invoke(composer: g_2, int: Int): Unit {
        BaseItemReviewHasRating(state, modifier, composer, ChangedFlags.updateChangedFlags(changed or 1), defaults)
    }
}

private class BaseItemReviewNoRatingLambda(private val modifier: Modifier?, private val changed: Int, private val defaults: Int) : Function2<g_2, Int, Unit> {
    public override fun invoke(composer: g_2, int: Int): Unit {
        BaseItemReviewNoRating(modifier, composer, ChangedFlags.updateChangedFlags(changed or 1), defaults)
    }
}
