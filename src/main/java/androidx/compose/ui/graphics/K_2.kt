package androidx.compose.ui.graphics

import android.graphics.ColorFilter
import android.graphics.ColorMatrixColorFilter

/**
 * Two instances are equal when their matrices hold the same values, no matter which platform
 * filter objects they wrap.
 */
class K_2(filter: ColorFilter) : I_2(filter) {
    @JvmField
    var b: FloatArray? = null

    // Reads the matrix from the platform filter once and caches it in b.
    fun a(): FloatArray {
        return b ?: run {
            // Any other filter type makes a() throw IllegalArgumentException instead of returning
            // a matrix.
            val colorMatrixFilter = a as? ColorMatrixColorFilter
                ?: throw IllegalArgumentException("Unable to obtain ColorMatrix from Android ColorMatrixColorFilter. This method was invoked on an unsupported Android version")

            ColorMatrixFilterHelper.getColorMatrixValues(colorMatrixFilter)
                .also { b = it }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is K_2) return false
        if (!a().contentEquals(other.a())) return false

        return true
    }

    /**
     * Hashes the matrix, reading it from the platform filter through a() if not yet cached.
     */
    override fun hashCode(): Int = a().contentHashCode()

    override fun toString(): String {
        val values = b
        // This does not read the platform filter, so it prints "null" until a() has run.
        return "ColorMatrixColorFilter(colorMatrix=${if (values == null) "null" else "ColorMatrix(values=${values.contentToString()})"})"
    }
}
