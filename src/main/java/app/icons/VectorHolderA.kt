package app.icons

import androidx.compose.ui.graphics.vector.ImageVector as c_2

internal object VectorHolderA {
    @JvmField
    var vector: c_2? = null
}
