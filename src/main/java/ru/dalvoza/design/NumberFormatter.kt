/*
 * Formats numbers for display with DecimalFormat instances that use a space as grouping separator,
 * and fills text into a decoro slot mask. Each format is built once per NumberFormatter and
 * reused. formatAmount chooses between the one- and two-decimal formats by whether the value's
 * first two fractional digits are zero.
 */
package ru.dalvoza.design

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots

class NumberFormatter {

    companion object{
        private fun createSymbols(): DecimalFormatSymbols {
            return DecimalFormatSymbols.getInstance().apply {
                groupingSeparator = ' '
                decimalSeparator = ','
            }
        }

        // Applies the predefined slot mask to the text
        fun applyMask(text:String?): String {
            // A new mask is built on each call, so no input carries over between calls.
            val mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
            // Null or empty text returns the mask without filling it.
            if (text != null && text.isNotEmpty()) {
                mask.insertFront(text)
            }
            return mask.toString()
        }
    }

    private val twoDecimalFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat)
        .apply {
            decimalFormatSymbols = createSymbols()
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }

    private val oneDecimalFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat)
        .apply {
            // The decimalFormatSymbols getter returns a copy, so the space only takes effect once
            // assigned back. The decimal separator stays the US '.'.
            val symbol = decimalFormatSymbols.apply {
                groupingSeparator = ' '
            }
            decimalFormatSymbols = symbol
            maximumFractionDigits = 1
        }

    /**
     * Always two fraction digits and a "+" on positives, so 3 gives "+3,00".
     */
    private val signedTwoDecimalFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat)
        .apply {
            decimalFormatSymbols = createSymbols()
            maximumFractionDigits = 2
            minimumFractionDigits = 2
            positivePrefix = "+"
        }

    /**
     * Up to two fraction digits, so 3 gives "+3" and 3.5 gives "+3,5".
     */
    private val signedFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat)
        .apply {
            decimalFormatSymbols = createSymbols()
            maximumFractionDigits = 2
            minimumFractionDigits = 0
            positivePrefix = "+"
        }

    fun formatNumber(value: Number) = oneDecimalFormat.format(value)

    fun formatAmount(value: Double): String {
        // The truncated value*100 % 100 is zero when the first two fractional digits are zero. So
        // 12.0 prints "12" and 12.004 also prints "12", while 12.5 gives 1250 % 100 = 50 and
        // prints "12,50".
        return if ((((value*100) % 100).toInt() == 0)) {
            oneDecimalFormat.format(value)
        }else{
            twoDecimalFormat.format(value)
        }
    }

    /**
     * Same settings as twoDecimalFormat, with the symbols built inline.
     */
    private val decimalFormat: DecimalFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat)
        .apply {
            val instance = DecimalFormatSymbols.getInstance()
            instance.groupingSeparator = ' '
            instance.decimalSeparator = ','
            decimalFormatSymbols = instance
            maximumFractionDigits = 2
            minimumFractionDigits = 2
        }

}
