/*
 * Copies the color matrix out of a platform ColorMatrixColorFilter into a new ColorMatrix and
 * returns that matrix's float array.
 */
package androidx.compose.ui.graphics

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

object ColorMatrixFilterHelper {
    fun getColorMatrixValues(colorMatrixColorFilter: ColorMatrixColorFilter): FloatArray {
        val colorMatrix = ColorMatrix()
        colorMatrixColorFilter.getColorMatrix(colorMatrix)
        return colorMatrix.array
    }
}
