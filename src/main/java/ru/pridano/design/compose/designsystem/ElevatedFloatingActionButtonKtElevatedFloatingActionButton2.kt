/*
 * Holds the arguments of one ElevatedFloatingActionButton call and replays them whenever it is
 * invoked with a Composer.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.dalvoza.data.common.ChangedFlags

// Restarts ElevatedFloatingActionButton with the captured arguments on recomposition.
class ElevatedFloatingActionButtonKtElevatedFloatingActionButton2(
    private val `$changed`: Int,
    private val `$default`: Int,
    private val modifier: Modifier,
    private val painter: Painter,
    private val onClick: Function0<Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed is ignored; the captured $changed gets bit 0 set before
        // ChangedFlags.updateChangedFlags, so 4 becomes 5, while $default, modifier, painter and
        // onClick pass through unchanged.
        ElevatedFloatingActionButton(
            ChangedFlags.updateChangedFlags(`$changed` or 1), `$default`, composer, modifier,
            painter, onClick
        )
    }
}
