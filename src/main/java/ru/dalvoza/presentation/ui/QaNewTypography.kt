/*
 * Builds a fixed text scale. The init block creates one TextStyle per size and weight, passes each
 * through scaleFontSize with a companion multiplier and then through withDefaultFontFamily with
 * the aliased typography value, and stores the result in a read-only property. The class takes no
 * constructor parameters, so every instance is built from the same constants. equals, hashCode and
 * toString cover the 18 stored styles, and the role getters at the end only alias them. The
 * companion's current returns the instance LocalNewTypography provides, which QaTheme.typography
 * also reads.
 */
package ru.dalvoza.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.dalvoza.presentation.ui.typography as defaultFontFamily
import ru.dalvoza.presentation.ui.withFontFamilyIfUnset as withDefaultFontFamily

@Immutable
class QaNewTypography {
    /**
     * Declared without initializers, so Kotlin requires the init block below to assign each of
     * these exactly once. A new style needs a declaration here, an assignment there, and entries
     * in equals, hashCode and toString.
     */
    val title1Bold: TextStyle
    val title3Bold: TextStyle
    val title4Bold: TextStyle
    val title2SemiBold: TextStyle
    val title3SemiBold: TextStyle
    val title4SemiBold: TextStyle
    val title3Medium: TextStyle
    val title4Medium: TextStyle
    val body1SemiBold: TextStyle
    val body2SemiBold: TextStyle
    val body1Medium: TextStyle
    val body2Medium: TextStyle
    val body1: TextStyle
    val body2: TextStyle
    val caption1Medium: TextStyle
    val caption2Medium: TextStyle
    val caption1: TextStyle
    val caption2: TextStyle

    /**
     * The caption style under the name the story titles use.
     */
    val caption01: TextStyle get() = caption1

    /**
     * The title style of the bottom-sheet dialogs.
     */
    val dialogTitle: TextStyle get() = title3SemiBold

    /**
     * Compares the 18 stored styles field by field and returns false at the first mismatch.
     * Derived getters like caption01 or body need no check, since they return these same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QaNewTypography) return false
        if (title1Bold != other.title1Bold) return false
        if (title3Bold != other.title3Bold) return false
        if (title4Bold != other.title4Bold) return false
        if (title2SemiBold != other.title2SemiBold) return false
        if (title3SemiBold != other.title3SemiBold) return false
        if (title4SemiBold != other.title4SemiBold) return false
        if (title3Medium != other.title3Medium) return false
        if (title4Medium != other.title4Medium) return false
        if (body1SemiBold != other.body1SemiBold) return false
        if (body2SemiBold != other.body2SemiBold) return false
        if (body1Medium != other.body1Medium) return false
        if (body2Medium != other.body2Medium) return false
        if (body1 != other.body1) return false
        if (body2 != other.body2) return false
        if (caption1Medium != other.caption1Medium) return false
        if (caption2Medium != other.caption2Medium) return false
        if (caption1 != other.caption1) return false
        if (caption2 != other.caption2) return false

        return true
    }

    /**
     * Folds the same 18 fields that equals compares, multiplying the running value by 31 before
     * adding each next hash, so equal instances give equal hashes. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = title1Bold.hashCode()
        result = 31 * result + title3Bold.hashCode()
        result = 31 * result + title4Bold.hashCode()
        result = 31 * result + title2SemiBold.hashCode()
        result = 31 * result + title3SemiBold.hashCode()
        result = 31 * result + title4SemiBold.hashCode()
        result = 31 * result + title3Medium.hashCode()
        result = 31 * result + title4Medium.hashCode()
        result = 31 * result + body1SemiBold.hashCode()
        result = 31 * result + body2SemiBold.hashCode()
        result = 31 * result + body1Medium.hashCode()
        result = 31 * result + body2Medium.hashCode()
        result = 31 * result + body1.hashCode()
        result = 31 * result + body2.hashCode()
        result = 31 * result + caption1Medium.hashCode()
        result = 31 * result + caption2Medium.hashCode()
        result = 31 * result + caption1.hashCode()
        result = 31 * result + caption2.hashCode()
        return result
    }

    /**
     * Prints the 18 stored styles by name; the alias getters do not appear.
     */
    override fun toString(): String {
        return "QaNewTypography(" +
                "title1Bold=$title1Bold, " +
                "title3Bold=$title3Bold, " +
                "title4Bold=$title4Bold, " +
                "title2SemiBold=$title2SemiBold, " +
                "title3SemiBold=$title3SemiBold, " +
                "title4SemiBold=$title4SemiBold, " +
                "title3Medium=$title3Medium, " +
                "title4Medium=$title4Medium, " +
                "body1SemiBold=$body1SemiBold, " +
                "body2SemiBold=$body2SemiBold, " +
                "body1Medium=$body1Medium, " +
                "body2Medium=$body2Medium, " +
                "body1=$body1, " +
                "body2=$body2, " +
                "caption1Medium=$caption1Medium, " +
                "caption2Medium=$caption2Medium, " +
                "caption1=$caption1, " +
                "caption2=$caption2)"
    }

    companion object {
        /** The typography the enclosing theme provides. */
        val current: QaNewTypography
            /**
             * Readable only from composable code, as a pure read of the composition.
             */
            @Composable
            @ReadOnlyComposable
            get() = LocalNewTypography.current

        /**
         * These are the factors passed to scaleFontSize. Several share a value, and some styles
         * share a constant: BODY_MULTIPLIER (1.35f) feeds body1, body1SemiBold and body1Medium, so
         * changing it changes all three.
         */
        const val TITLE4BOLD_MULTIPLIER = 1.35f
        const val BODY_MULTIPLIER = 1.35f
        const val CAPTION_MULTIPLIER = 1.35f
        /**
         * The largest factor here. Both 11.sp captions take 1.45f, while the 12.sp captions take
         * CAPTION_MULTIPLIER at 1.35f.
         */
        const val CAPTION2_MULTIPLIER = 1.45f
        const val TITLE2SEMIBOLD_MULTIPLIER = 1.25f
        const val TITLE3SEMIBOLD_MULTIPLIER = 1.2f
        const val TITLE3BOLD_MULTIPLIER = 1.2f
        const val TITLE1_MULTIPLIER = 1.3f
        const val TITLE4SEMIBOLD_MULTIPLIER = 1.35f
        const val BODY2SEMIBOLD_MULTIPLIER = 1.3f
        const val TITLE3MEDIUM_MULTIPLIER = 1.2f
        const val TITLE4MEDIUM_MULTIPLIER = 1.35f
        const val BODY2MEDIUM_MULTIPLIER = 1.3f
    }

    init {
        // Reads the top-level typography value once, through its import alias, and hands the same
        // reference to all 18 withDefaultFontFamily calls.
        val defaultFont = defaultFontFamily

        // Base sizes before scaling. Styles of equal size differ here only in the FontWeight
        // member they take.
        val title1BoldStyle = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
        // Only fontSize and fontWeight are set on these bases; every other TextStyle field stays
        // unspecified until the scaling and font-family steps.
        val title3BoldStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        val title4BoldStyle = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        val title2SemiBoldStyle = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold
        )
        val title3SemiBoldStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
        )
        val title4SemiBoldStyle = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )

        val title3MediumStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
        val title4MediumStyle = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )

        val body1SemiBoldStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        val body2SemiBoldStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )

        val body1MediumStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        val body2MediumStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )

        val body1Style = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
        val body2Style = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )

        val caption1MediumStyle = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        val caption2MediumStyle = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )

        val caption1Style = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
        val caption2Style = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal
        )

        // Scale first, then apply the default font family to every style
        this.title1Bold = title1BoldStyle.scaleFontSize(TITLE1_MULTIPLIER).withDefaultFontFamily(defaultFont)
        // The assignment order does not affect the results, because each line reads only its own
        // local base style and constants, never another property.
        this.title3Bold = title3BoldStyle.scaleFontSize(TITLE3BOLD_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.title4Bold = title4BoldStyle.scaleFontSize(TITLE4BOLD_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.title2SemiBold = title2SemiBoldStyle.scaleFontSize(TITLE2SEMIBOLD_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.title3SemiBold = title3SemiBoldStyle.scaleFontSize(TITLE3SEMIBOLD_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.title4SemiBold = title4SemiBoldStyle.scaleFontSize(TITLE4SEMIBOLD_MULTIPLIER).withDefaultFontFamily(defaultFont)
        // The three 20.sp title3 styles all take 1.2f, and the three 18.sp title4 styles all take
        // 1.35f. Within each size, the scaling call gets identical inputs apart from the weight.
        this.title3Medium = title3MediumStyle.scaleFontSize(TITLE3MEDIUM_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.title4Medium = title4MediumStyle.scaleFontSize(TITLE4MEDIUM_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.body1SemiBold = body1SemiBoldStyle.scaleFontSize(BODY_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.body2SemiBold = body2SemiBoldStyle.scaleFontSize(BODY2SEMIBOLD_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.body1Medium = body1MediumStyle.scaleFontSize(BODY_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.body2Medium = body2MediumStyle.scaleFontSize(BODY2MEDIUM_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.body1 = body1Style.scaleFontSize(BODY_MULTIPLIER).withDefaultFontFamily(defaultFont)
        // body2 has no constant of its own and takes BODY2SEMIBOLD_MULTIPLIER. At 1.3f it matches
        // body2SemiBold and body2Medium, whereas body1 takes 1.35f. Editing that constant also
        // moves body2.
        this.body2 = body2Style.scaleFontSize(BODY2SEMIBOLD_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.caption1Medium = caption1MediumStyle.scaleFontSize(CAPTION_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.caption2Medium = caption2MediumStyle.scaleFontSize(CAPTION2_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.caption1 = caption1Style.scaleFontSize(CAPTION_MULTIPLIER).withDefaultFontFamily(defaultFont)
        this.caption2 = caption2Style.scaleFontSize(CAPTION2_MULTIPLIER).withDefaultFontFamily(defaultFont)

    }

    // Role names used by the screens, each one a style above.
    val body: TextStyle get() = body1
    /**
     * Role aliases read the stored style on each access, so they always equal their target and
     * carry no state. Several share a target: headline, heading and dialogTitle all return
     * title3SemiBold.
     */
    val body2Regular: TextStyle get() = body2
    val label: TextStyle get() = caption1Medium
    val caption: TextStyle get() = caption1
    val headline: TextStyle get() = title3SemiBold
    val subtitle: TextStyle get() = body1Medium
    val title: TextStyle get() = title3Bold
    val button: TextStyle get() = body1SemiBold
    val typographyBody1: TextStyle get() = body1

    /**
     * navigationLabel, badge and counter all resolve to caption2Medium, the style built with the
     * 1.45f caption factor.
     */
    val noticeText: TextStyle get() = caption1Medium
    val navigationLabel: TextStyle get() = caption2Medium
    val badge: TextStyle get() = caption2Medium
    val counter: TextStyle get() = caption2Medium
    val heading: TextStyle get() = title3SemiBold
    val length: TextStyle get() = body1
    val labelR: TextStyle get() = caption1
}
