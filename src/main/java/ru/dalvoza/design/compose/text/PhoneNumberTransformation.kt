/*
 * Formats phone-number input for display in a Compose text field, using libphonenumber's
 * as-you-type formatter for the given region, and maps cursor offsets between the typed text and
 * the formatted text. filter feeds every non-separator character into the formatter, then scans
 * the formatted result once to build two lookup lists, which PhoneOffsetMapping answers from. The
 * formatter belongs to the instance and is cleared at the start of each call.
 */
package ru.dalvoza.design.compose.text

import android.telephony.PhoneNumberUtils
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberTransformation @JvmOverloads constructor(regionCode: String = "RU") : VisualTransformation {
    private val phoneNumberFormatter by lazy {
        PhoneNumberUtil.getInstance().getAsYouTypeFormatter(regionCode)
    }

    /**
     * Holds the formatted text and the two lookup lists; formatted is null when no character was
     * fed, which leaves both lists as [0].
     */
    data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>
    )

    class PhoneOffsetMapping(private val transformation: Transformation) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return try {
                transformation.originalToTransformed[offset]
            } catch (e: IndexOutOfBoundsException) {
                // An offset past the typed characters maps to lastIndex, which equals the
                // formatted length, so it lands at the end of the transformed text.
                transformation.transformedToOriginal.lastIndex
            }
        }

        override fun transformedToOriginal(offset: Int): Int {
            return transformation.transformedToOriginal[offset]
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val selectionEnd = Selection.getSelectionEnd(text)

        val out = phoneNumberFormatter.apply {
            clear()
        }
        var formatted: String? = null

        val topEnd = selectionEnd - 1
        var isCursorStart = false
        // The zero char marks that nothing is pending. Each character is fed one step late, when
        // the next non-separator arrives or after the loop, so the character at index selectionEnd
        // - 1 is fed through inputDigitAndRememberPosition.
        var lastNonSeparator: Char = 0.toChar()
        var totalLastIndex = 0
        text.forEach { char ->
            if (PhoneNumberUtils.isNonSeparator(char)) {
                if (lastNonSeparator.code != 0) {
                    formatted = if (isCursorStart) {
                        out.inputDigitAndRememberPosition(lastNonSeparator)
                    } else {
                        out.inputDigit(lastNonSeparator)
                    }
                    isCursorStart = false
                }
                lastNonSeparator = char
            }
            if (totalLastIndex == topEnd) {
                isCursorStart = true
            }
            totalLastIndex += 1
        }

        if (lastNonSeparator.code != 0) {
            formatted = if (isCursorStart) {
                out.inputDigitAndRememberPosition(lastNonSeparator)
            } else {
                out.inputDigit(lastNonSeparator)
            }
        }

        val originalToTransformed = arrayListOf<Int>()
        val transformedToOriginal = arrayListOf<Int>()
        formatted?.let {
            // Separators added by the formatter have no position in the original text
            var separatorCount = 0
            it.forEachIndexed { index, char ->
                if (!PhoneNumberUtils.isNonSeparator(char)) {
                    separatorCount++
                } else {
                    originalToTransformed.add(index)
                }
                // Example: "8 (9" gives originalToTransformed [0, 3] and transformedToOriginal [0,
                // 0, 0, 1] before the end positions are appended.
                transformedToOriginal.add(index - separatorCount)
            }
        }
        // Position right after the last character
        originalToTransformed.add(originalToTransformed.lastOrNull()?.plus(1) ?: 0)
        transformedToOriginal.add(transformedToOriginal.lastOrNull()?.plus(1) ?: 0)
        val transformation = Transformation(formatted, originalToTransformed, transformedToOriginal)

        return TransformedText(AnnotatedString(formatted ?: ""), PhoneOffsetMapping(transformation))
    }
}
