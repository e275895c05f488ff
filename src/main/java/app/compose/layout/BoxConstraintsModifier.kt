/*
 * Derives two values from the constraints, each seeded with f_2.a_2.b, and joins them with d into
 * the result.
 */
package app.compose.layout

import androidx.compose.foundation.layout.M_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.f_2

internal fun sizeFromConstraints(boxConstraints: i_2): f_2 {
    val maxWidth = M_2.l(f_2.a_2.b, boxConstraints.c(), boxConstraints.a())
    val maxHeight = M_2.e(f_2.a_2.b, boxConstraints.f(), boxConstraints.e())
    return maxWidth.d(maxHeight)
}
