/*
 * Draws the stored painter as an icon with a null content description, tinted with getColorR()
 * from the QaNewColors read through LocalNewColors.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.material3.IconKt
import androidx.compose.runtime.g_2
import androidx.compose.ui.graphics.painter.Painter
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

internal class BaseFloatingActionButtonLambda1(private val painter: Painter) : Function2<g_2, Int, Unit> {
    public override fun invoke(composer: g_2, int: Int): Unit {
        // When the flags masked by 11 equal 2 and t() returns true, x() runs and no icon is drawn.
        if((int and 11) != 2 || !composer.t()) {
            IconKt.a(painter,null,null,(composer.L(localNewColors) as QaNewColors).getColorR(),composer,56,4)

         } else {composer.x()

        }
    }

    }
