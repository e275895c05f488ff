/*
 * A single process-wide ImageVector slot that starts null and any caller can set.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

internal object VectorHolderB {
    @JvmField
    var vector: ImageVector? = null
}
