/*
 * Draws a numeric code input: a BasicTextField whose decoration box never calls the inner field,
 * so a row of maxDigits rounded cells shows the digits instead. Typed text goes through a filter
 * that rejects any value with a non-digit and trims the rest to maxDigits before onValueChange
 * sees it. The cell at index value.length gets an accent border and a Cursor whose visibility
 * follows an endlessly reversing alpha animation. Both functions fold per-parameter flags into one
 * Int, keep their lambdas in the composer's slots, and register a restart block that calls the
 * function again with the same arguments.
 */
package ru.pridano.design.compose.designsystem

import android.text.TextUtils
import androidx.compose.animation.core.G_2
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.J_2
import androidx.compose.foundation.layout.M_2
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.I0_2
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.f_2
import androidx.compose.ui.graphics.W_2
import androidx.compose.ui.graphics.X_2
import androidx.compose.ui.graphics.i0_2
import androidx.compose.ui.node.ComposeUiNode
import compositehash.CompositeHash
import materializer.Materializer
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import shapes.RoundedShapes

fun CodeTextField(
    value: String,
    maxDigits: Int,
    onValueChange: (String) -> Unit,
    modifier: f_2?,
    composer: g_2,
    changed: Int,
    defaultFlags: Int
) {
    val changed0 = composer.q(-2045601364)
    var flags: Int
    // Each parameter owns a slot of flags: 0xE for value, 0x70 for maxDigits, 0x380 for
    // onValueChange and 0x1C00 for modifier. A set bit in defaultFlags fills its slot with 6,
    // 0x30, 0x180 or 0xC00. An empty slot is filled from K, i or l on changed0: a true result
    // gives 4, 0x20, 0x100 or 0x800, and false gives 2, 0x10, 0x80 or 0x400.
    if (defaultFlags and 1 != 0) {
        flags = changed or 6
    } else if (changed and 0xE == 0) {
        flags = (if (changed0.K(value)) 4 else 2) or changed
    } else {
        flags = changed
    }
    if (defaultFlags and 2 != 0) {
        flags = flags or 0x30
    } else if (changed and 0x70 == 0) {
        flags = flags or (if (changed0.i(maxDigits)) 0x20 else 0x10)
    }
    if (defaultFlags and 4 != 0) {
        flags = flags or 0x180
    } else if (changed and 0x380 == 0) {
        flags = flags or (if (changed0.l(onValueChange)) 0x100 else 0x80)
    }
    val modifierDefault = defaultFlags and 8
    var currentModifier = modifier
    if (modifierDefault != 0) {
        flags = flags or 0xC00
    } else if (changed and 0x1C00 == 0) {
        flags = flags or (if (changed0.K(modifier)) 0x800 else 0x400)
    }
    // 0x16DB keeps bit 0 and the two outer bits of every slot, and 1170 is 0x2 + 0x10 + 0x80 +
    // 0x400. So the body is replaced by x() only when every slot holds its "false" pattern, bit 0
    // is clear and t() is true.
    if (flags and 0x16DB != 1170 || !changed0.t()) {
        if (modifierDefault != 0) currentModifier = f_2.a_2.b
        val defaultOptions = androidx.compose.foundation.text.o_2.e
        // Тип клавиатуры 3, остальные параметры берутся из значений по умолчанию
        val keyboardOptions = androidx.compose.foundation.text.o_2(defaultOptions.a, defaultOptions.b, 3, defaultOptions.d)
        changed0.e(-1019624347)
        // Both of these slot values are the "true" results above. The filter captures both
        // maxDigits and onValueChange, so it is built again when either reads that way or when the
        // slot holds g_2.a_2.a; otherwise the instance stored by D is reused.
        val invalid = flags and 0x380 == 256 || flags and 0x70 == 32
        var digitsFilter = changed0.f()
        if (invalid || digitsFilter == g_2.a_2.a) {
            // Пропускает только цифры и обрезает ввод до maxDigits символов
            digitsFilter = { newValue: String ->
                if (TextUtils.isDigitsOnly(newValue)) {
                    // For example, "123456" with maxDigits 4 reaches onValueChange as "1234",
                    // while "12a" is dropped and value stays as it was. An empty string passes
                    // isDigitsOnly, so clearing the field reports "".
                    onValueChange(newValue.take(maxDigits))
                }
            }
            changed0.D(digitsFilter)
        }
        @Suppress("UNCHECKED_CAST")
        val onDigitsChange = digitsFilter as (String) -> Unit
        changed0.X(false)
        // Само поле ввода не отображается: вместо него рисуется ряд ячеек по одной на цифру
        val decorationBox = fun(inner: (g_2, Int) -> Unit, boxComposer: g_2, innerChanged: Int) {
            // 0x51 keeps bit 0 and bits 4 and 6 of innerChanged. The row is built unless only bit
            // 4 is set there and t() is true.
            if (innerChanged and 0x51 != 16 || !boxComposer.t()) {
                val spacing = androidx.compose.foundation.layout.d_2.g(10.0f)
                boxComposer.e(693286680)
                val baseModifier = f_2.a_2.b
                // The row's measure policy is built from the 10-unit spacing and b_2.a_2.j, then
                // written to the row node by S0_2.a below.
                val rowMeasurePolicy = J_2.a(spacing, androidx.compose.ui.b_2.a_2.j, boxComposer)
                boxComposer.e(-1323940314)
                val compositeHash = boxComposer.F()
                val localMap = boxComposer.A()
                val nodeFactory = ComposeUiNode.Companion.b
                val rowMaterializer = androidx.compose.ui.layout.o_2.b(baseModifier)
                // A node is only started when v() returns a d_2. Any other value calls e_2.a() and
                // then throws NullPointerException.
                if (boxComposer.v() !is androidx.compose.runtime.d_2) {
                    androidx.compose.runtime.e_2.a()
                    throw NullPointerException()
                }
                boxComposer.s()
                // m() chooses between creating a node through n(nodeFactory) and calling B().
                // After that, the measure policy and the local map are written to that node.
                if (boxComposer.m()) boxComposer.n(nodeFactory) else boxComposer.B()
                S0_2.a(boxComposer, rowMeasurePolicy, ComposeUiNode.Companion.f)
                S0_2.a(boxComposer, localMap, ComposeUiNode.Companion.e)
                val setCompositeHash = ComposeUiNode.Companion.i
                // The composite hash is written only when m() is true or the value read by f()
                // differs from compositeHash.
                if (boxComposer.m() || boxComposer.f() != compositeHash) {
                    CompositeHash.update(compositeHash, boxComposer, compositeHash, setCompositeHash)
                }
                Materializer.materialize(0, rowMaterializer, w0_2(boxComposer), boxComposer, 2058660585)
                boxComposer.e(1985787238)
                // Index i shows value[i] when present. With value "12" and maxDigits 4, cells 0
                // and 1 show digits, cell 2 is the current one and cell 3 is blank. A maxDigits of
                // 0 gives an empty row.
                for (index in 0 until maxDigits) {
                    val character = value.getOrNull(index)
                    val shape = RoundedShapes.rounded(12.0f)
                    // Ячейка с текущей позицией ввода обводится рамкой, остальные заливаются фоном
                    val border: f_2
                    // At most one index equals value.length. Once value holds maxDigits or more
                    // characters, no cell gets the border or the cursor. Each branch is bracketed
                    // by e with its own key and I().
                    if (index == value.length) {
                        boxComposer.e(1527274043)
                        border = androidx.compose.foundation.e_2.a(
                            baseModifier,
                            1.0f,
                            boxComposer.L(localNewColors).accent,
                            shape
                        )
                        boxComposer.I()
                    } else {
                        boxComposer.e(1527274185)
                        border = androidx.compose.foundation.b_2.b(
                            baseModifier,
                            boxComposer.L(localNewColors).fieldBackground,
                            shape
                        )
                        boxComposer.I()
                    }
                    // M_2.h gets 64 when maxDigits is 4 or less and 48 otherwise. For example,
                    // maxDigits 6 uses 48 for each of six cells. The border or background modifier
                    // is chained after it with d.
                    val cellModifier = M_2.h(baseModifier, if (maxDigits <= 4) 64.0f else 48.0f).d(border)
                    boxComposer.e(733328855)
                    val boxMeasurePolicy = BoxKt.c(androidx.compose.ui.b_2.a_2.a, false, boxComposer)
                    boxComposer.e(-1323940314)
                    val compositeHash2 = boxComposer.F()
                    val localMap2 = boxComposer.A()
                    val nodeFactory2 = ComposeUiNode.Companion.b
                    val cellMaterializer = androidx.compose.ui.layout.o_2.b(cellModifier)
                    if (boxComposer.v() !is androidx.compose.runtime.d_2) {
                        androidx.compose.runtime.e_2.a()
                        throw NullPointerException()
                    }
                    boxComposer.s()
                    if (boxComposer.m()) boxComposer.n(nodeFactory2) else boxComposer.B()
                    S0_2.a(boxComposer, boxMeasurePolicy, ComposeUiNode.Companion.f)
                    S0_2.a(boxComposer, localMap2, ComposeUiNode.Companion.e)
                    val setCompositeHash2 = ComposeUiNode.Companion.i
                    if (boxComposer.m() || boxComposer.f() != compositeHash2) {
                        CompositeHash.update(compositeHash2, boxComposer, compositeHash2, setCompositeHash2)
                    }
                    Materializer.materialize(0, cellMaterializer, w0_2(boxComposer), boxComposer, 2058660585)
                    val boxScopeInstance2 = androidx.compose.foundation.layout.h_2.a
                    boxComposer.e(-2078961685)
                    // Only the current cell runs the animation and Cursor, inside the group opened
                    // with key -2078961685.
                    if (index == value.length) {
                        // Мигающий курсор: альфа бесконечно идёт от 1 к 0 и обратно за 500 мс
                        val indicatorAlpha = G_2.a(
                            G_2.c(boxComposer),
                            1.0f,
                            0.0f,
                            androidx.compose.animation.core.g_2.a(
                                androidx.compose.animation.core.g_2.c(500, 0, null, 6),
                                RepeatMode.Reverse,
                                4
                            ),
                            "",
                            boxComposer,
                            29112,
                            0
                        )
                        boxComposer.e(-2078961114)
                        // The state object is made once by I0_2.e and kept in the slot through D,
                        // so later passes reuse it. Its lambda compares indicatorAlpha with 0.5,
                        // so an alpha of 0.7 reads true and 0.3 reads false.
                        var visibleState = boxComposer.f()
                        if (visibleState == g_2.a_2.a) {
                            visibleState = I0_2.e({ (indicatorAlpha.value as Number).toFloat() > 0.5f })
                            boxComposer.D(visibleState)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val visible = visibleState as O0_2<Boolean>
                        boxComposer.I()
                        // Cursor gets defaultFlags 2, so its modifier falls back to f_2.a_2.b, and
                        // changed 6 marks its visible slot.
                        Cursor(visible, null, boxComposer, 6, 2)
                    }
                    boxComposer.I()
                    boxComposer.e(461079090)
                    // Cells with no character, at or past value.length, draw no text.
                    if (character != null) {
                        // The digit is drawn in title1Bold and aligned in the cell through
                        // boxScopeInstance2.d with b_2.a_2.e.
                        TextKt.b(
                            character.toString(),
                            boxScopeInstance2.d(baseModifier, androidx.compose.ui.b_2.a_2.e),
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            androidx.compose.ui.text.style.g_2(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            boxComposer.L(localNewTypography).title1Bold,
                            boxComposer,
                            0,
                            0,
                            65020
                        )
                    }
                    // These closing calls end, in reverse order, the groups and the node begun for
                    // this cell. They must stay matched with the e calls and the node start above.
                    boxComposer.I()
                    boxComposer.I()
                    boxComposer.J()
                    boxComposer.I()
                    boxComposer.I()
                }
                // These close the row's groups and node in the same way, after the loop's last
                // cell.
                boxComposer.I()
                boxComposer.I()
                boxComposer.J()
                boxComposer.I()
                boxComposer.I()
            } else {
                boxComposer.x()
            }
        }
        // The filter, not onValueChange, is handed to the field. flags and 0xE keeps the value
        // slot, and flags shr 3 and 0x380 moves the modifier slot down, so 0x800 becomes 0x100.
        BasicTextFieldKt.b(
            value,
            onDigitsChange,
            currentModifier,
            false,
            false,
            null,
            keyboardOptions,
            null,
            false,
            0,
            0,
            null,
            null,
            null,
            null,
            androidx.compose.runtime.internal.a_2.b(changed0, -2033511326, decorationBox),
            changed0,
            (flags and 0xE) or ((flags shr 3) and 0x380),
            196608,
            32696
        )
    } else {
        changed0.x()
    }
    // When b0() returns an object, its d is set to a lambda that calls CodeTextField again. It
    // uses the resolved currentModifier and sets bit 0 of changed.
    val endRestartGroup = changed0.b0()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: g_2, _: Int ->
            CodeTextField(
                value,
                maxDigits,
                onValueChange,
                currentModifier,
                restartComposer,
                ChangedFlags.update(changed or 1),
                defaultFlags
            )
        }
    }
}

/**
 * The bar is drawn only while visible.value is true. The flags use the same slot scheme, with 0xE
 * for visible and 0x70 for modifier, and 0x5B with 18 means both slots hold their "false" pattern
 * with bit 0 clear.
 */
fun Cursor(visible: O0_2<Boolean>, modifier: f_2?, composer: g_2, changed: Int, defaultFlags: Int) {
    val changed1 = composer.q(49217442)
    var flags: Int
    if (defaultFlags and 1 != 0) {
        flags = changed or 6
    } else if (changed and 0xE == 0) {
        flags = (if (changed1.K(visible)) 4 else 2) or changed
    } else {
        flags = changed
    }
    val modifierDefault = defaultFlags and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        flags = flags or 0x30
    } else if (changed and 0x70 == 0) {
        flags = flags or (if (changed1.K(modifier)) 0x20 else 0x10)
    }
    if (flags and 0x5B != 18 || !changed1.t()) {
        if (modifierDefault != 0) currentModifier = f_2.a_2.b
        if (visible.value) {
            // inset is passed both to PaddingKt.h and as the second argument of OffsetKt.c.
            val inset = 12.0f
            val cursorModifier = androidx.compose.foundation.b_2.b(
                OffsetKt.c(
                    M_2.k(M_2.b(PaddingKt.h(currentModifier, 0.0f, inset, 1), 1.0f), 1.0f),
                    inset,
                    0.0f,
                    2
                ),
                changed1.L(localNewColors).accent,
                i0_2.a
            )
            changed1.e(1761441404)
            // The alpha block is built again only when the visible slot reads 4 or the slot holds
            // g_2.a_2.a. When run, it reads visible.value and passes 1.0 or 0.0 to layer.c.
            val invalid = flags and 0xE == 4
            var alphaBlock = changed1.f()
            if (invalid || alphaBlock == g_2.a_2.a) {
                // Прозрачность курсора следует за состоянием видимости
                alphaBlock = { layer: X_2 -> layer.c(if (visible.value) 1.0f else 0.0f) }
                changed1.D(alphaBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val graphicsBlock = alphaBlock as (X_2) -> Unit
            changed1.X(false)
            // The graphics block is applied through W_2.a to the accent-filled modifier, and N_2.a
            // places the result.
            N_2.a(W_2.a(cursorModifier, graphicsBlock), changed1)
        }
    } else {
        changed1.x()
    }
    // As in CodeTextField, a non-null object from b0() gets a lambda that calls Cursor again with
    // the same visible value, the resolved modifier, and bit 0 of changed set.
    val endRestartGroup = changed1.b0()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: g_2, _: Int ->
            Cursor(
                visible,
                currentModifier,
                restartComposer,
                ChangedFlags.update(changed or 1),
                defaultFlags
            )
        }
    }
}
