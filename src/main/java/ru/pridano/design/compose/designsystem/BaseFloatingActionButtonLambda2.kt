/*
 * Holds the arguments of one BaseFloatingActionButton call and repeats that call with them when
 * invoked, ignoring its own int and setting bit 1 in changed before
 * ChangedFlags.updateChangedFlags.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.g_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.dalvoza.data.common.ChangedFlags

internal class BaseFloatingActionButtonLambda2(private val changed: Int, private val defaults: Int, private val modifier: Modifier?, private val painter: Painter, private val onClick: Function0<Unit>) : Function2<g_2, Int, Unit> {
    public override fun invoke(composer: g_2, int: Int): Unit {
        BaseFloatingActionButton(ChangedFlags.updateChangedFlags(changed or 1), defaults, composer, modifier, painter, onClick)
    }

    }
