package app.fontscale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * A converter for converting sp to dp and vice versa.
 *
 * Text is sized in sp when talking to the system. When displaying UI elements, it is measured in dp.
 * This class defines a piecewise-linear relationship between sp and dp.
 *
 * Values between entries for `fromSpValues` are linearly interpolated with values in the
 * `toDpValues` array. Given a value for sp outside the specified `fromSpValues` range, the
 * value specified in `toDpValues` for the closest `fromSpValues` value is scaled and returned
 * proportionately to the original `fromSpValues` value.
 *
 * Negative values are scaled using the same scale factor as the positive.
 *
 * For sp scaled values above `fromSpValues[fromSpValues.length - 1]`, the result in `toDpValues`
 * is scaled proportionately.
 *
 * The converter contains big data arrays. Do not print them to the log.
 */
public class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FontScaleConverterContract {
    init {
        // Equal, nonzero lengths keep every index into one array valid for the other. Both arrays
        // must also be ascending, because each is binary-searched in one direction.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertSpToDp(sp: Float): Float {
        return Interpolator.interpolate(sp, `in` = fromSpValues, out = toDpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        return Interpolator.interpolate(dp, `in` = toDpValues, out = fromSpValues)
    }

    /**
     * Returns true if the given object is equal to this object.
     *
     * This object is equal only if the given object is itself a [FontScaleConverter]
     * and both objects' data arrays are equal.
     *
     * @see hashCode
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FontScaleConverter) {
            return false
        }
        return (fromSpValues.contentEquals(other.fromSpValues)
                && toDpValues.contentEquals(other.toDpValues))
    }

    override fun hashCode(): Int {
        // Hashes array contents rather than identity, matching equals.
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString() = "FontScaleConverter{" +
        "fromSpValues=" + fromSpValues.contentToString() +
        ", toDpValues=" + toDpValues.contentToString() +
        "}"

    object Interpolator {
        fun interpolate(value: Float, `in`: FloatArray, out: FloatArray): Float {
            val absValue = abs(value)
            val signum = value.sign

            // The magnitude is searched and the sign is reapplied afterwards. With in=[10,20] and
            // out=[15,30], 15 gives 22.5 and -15 gives -22.5.
            var exactIndex = `in`.binarySearch(absValue)
            val result: Float
            if (exactIndex >= 0) {
                // Exact match, return out
                result = signum * out[exactIndex]
            } else {
                // Turns binarySearch's negative return, -(insertion point) - 1, into the index of
                // the first larger entry.
                exactIndex = -(exactIndex + 1)

                // Past the last entry, the value is scaled by that entry's ratio, so 40 gives
                // 30/20*40 = 60. The signed value is used, so signum is not applied here.
                if (exactIndex - 1 >= `in`.size - 1) {
                    // Value is off-range on the end. Return its scale factor with the last data
                    // point.
                    val lastIn = `in`[`in`.size - 1]
                    // A last entry of zero would divide by zero, so 0 is returned instead.
                    result = if (lastIn != 0.0f) {
                        out[`in`.size - 1] / lastIn * value
                    } else {
                        0.0f
                    }
                } else {
                    // The fraction between in1 and in2 is clamped to 0..1. Equal neighbours give 0
                    // instead of dividing by zero.
                    val `in1`: Float
                    val in2: Float
                    val out1: Float
                    val out2: Float
                    // Below the first entry, the line runs from the origin, so 5 gives 7.5.
                    if (exactIndex - 1 == -1) {
                        // Value was off range on the beginning. Interpolate between 0 and the
                        // first data point.
                        `in1` = 0f
                        in2 = `in`[0]
                        out1 = 0f
                        out2 = out[0]
                    } else {
                        // Value is within range. Linearly interpolate using proportional space
                        // between the floor and ceiling values in `in` and get that same proportional
                        // space in `out`.
                        `in1` = `in`[exactIndex - 1]
                        in2 = `in`[exactIndex]
                        out1 = out[exactIndex - 1]
                        out2 = out[exactIndex]
                    }

                    // Target is between `in1` and `in2`. Figure out how far along it is and
                    // interpolate between `out1` and `out2` the same way.
                    result = signum * (out1 + max(
                        0f, min(1f, if (in2 == `in1`) 0.0f else (absValue - `in1`) / (in2 - `in1`))
                    ) * (out2 - out1)
                    )
                }
            }
            return result
        }
    }
}
