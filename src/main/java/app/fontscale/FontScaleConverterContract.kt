package app.fontscale

/**
 * Converts text sizes between sp and dp for one font scale.
 */
interface FontScaleConverterContract {
    fun convertSpToDp(sp: Float): Float

    fun convertDpToSp(dp: Float): Float
}
