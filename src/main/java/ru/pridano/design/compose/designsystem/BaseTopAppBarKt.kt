/*
 * Bundles the arguments of a top app bar into two function objects of type (g_2, Int) -> Unit.
 * BaseTopAppBarContent passes its stored modifier, navigation icon, actions, insets and colors to
 * d_2.b. It also passes a title slot that wraps the caller's title in TextKt.a.
 * BaseTopAppBarUpdate calls BaseTopAppBar again with the arguments it captured, so invoking it
 * with a new composer repeats one call.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.I_2
import androidx.compose.material3.K_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.g_2
import androidx.compose.ui.f_2
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.presentation.ui.QaNewTypography
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/** Вызывает [androidx.compose.material3.d_2.b] и задаёт заголовку стиль [QaNewTypography.title3Medium]. */
internal class BaseTopAppBarContent(
    private val modifier: f_2,
    private val navigationIcon: (g_2, Int) -> Unit,
    private val actions: (androidx.compose.foundation.layout.K_2, g_2, Int) -> Unit,
    private val windowInsets: S_2,
    private val colors: I_2,
    private val title: (g_2, Int) -> Unit
) : (g_2, Int) -> Unit {
    var scrollBehavior: K_2? = null

    /**
     * Each of the three nested levels (bar, title slot, text slot) checks its own changed value in
     * the same way. For example, changed 2 gives 2 and 0xB = 2, so the body is swapped for x()
     * when t() is true. Changed 3 gives 3 and 0xB = 3, so the body always runs.
     */
    override fun invoke(composer: g_2, changed: Int) {
        if (changed and 0xB != 2 || !composer.t()) {
            androidx.compose.material3.d_2.b(
                androidx.compose.runtime.internal.a_2.b(composer, 1785850577, { titleComposer: g_2, titleChanged: Int ->
                    if (titleChanged and 0xB != 2 || !titleComposer.t()) {
                        // The style is read from the composer through localNewTypography each time
                        // this slot runs, so it follows the value that local holds where the bar
                        // is placed.
                        TextKt.a(
                            titleComposer.L(localNewTypography).title3Medium,
                            androidx.compose.runtime.internal.a_2.b(titleComposer, -1649857982, { textComposer: g_2, textChanged: Int ->
                                if (textChanged and 0xB != 2 || !textComposer.t()) {
                                    // The caller's title gets a changed value of 0, so none of the
                                    // outer flags reach it.
                                    title(textComposer, 0)
                                } else {
                                    textComposer.x()
                                }
                            }),
                            titleComposer,
                            48
                        )
                    } else {
                        titleComposer.x()
                    }
                }),
                modifier,
                navigationIcon,
                actions,
                windowInsets,
                colors,
                composer,
                6,
                0
            )
        } else {
            composer.x()
        }
    }
}

/**
 * Holds the arguments and flags of one BaseTopAppBar call, so invoke can repeat that call with
 * whatever composer it receives.
 */
internal class BaseTopAppBarUpdate(
    private val title: (g_2, Int) -> Unit,
    private val modifier: f_2,
    private val navigationIcon: (g_2, Int) -> Unit,
    private val actions: (androidx.compose.foundation.layout.K_2, g_2, Int) -> Unit,
    private val windowInsets: S_2,
    private val colors: I_2,
    private val changed: Int,
    private val defaultFlags: Int
) : (g_2, Int) -> Unit {
    var scrollBehavior: K_2? = null

    /**
     * The changedFlags passed in is not read. The stored changed gets bit 0 set before
     * ChangedFlags.update, so stored 0x30 becomes 0x31, and defaultFlags goes through as stored.
     */
    override fun invoke(composer: g_2, changedFlags: Int) {
        BaseTopAppBar(
            title,
            modifier,
            navigationIcon,
            actions,
            windowInsets,
            colors,
            composer,
            ChangedFlags.update(changed or 1),
            defaultFlags
        )
    }
}
