package ru.dalvoza.design

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.ArrayDeque
import java.util.Locale
import ru.tinkoff.decoro.slots.Slot

class NumberFormatter {

    companion object{
        /**
         * Starts from the default locale's symbols and fixes only the grouping and decimal
         * separators. 1234.5 with two fraction digits gives "1 234,50".
         */
        private fun createSymbols(): DecimalFormatSymbols {
            return DecimalFormatSymbols.getInstance().apply {
                groupingSeparator = ' '
                decimalSeparator = ','
            }
        }

        // Applies the predefined slot mask to the text
        fun applyMask(text:String?): String {
            val predefinedSlots = ru.tinkoff.decoro.slots.a_2.a
            val mask = Ye.a_2()
            mask.f = true
            mask.a = true
            val slots = Ye.b_2()
            slots.a = predefinedSlots.size
            if (slots.a != 0) {
                Ye.b_2.d(predefinedSlots, slots)
            }
            mask.g = slots
            if (slots.a != 0) {
                var slot: Slot? = slots.c
                while (slot != null) {
                    slot.l(0, null, false)
                    slot = slot.b
                }
            }
            if (!mask.a && slots.a != 0) {
                var current = slots.c
                var previous = current.b
                while (current.g(-149635) && previous.g(-149635) && current.d() == null && previous.d() == null) {
                    val size = slots.a
                    val index = size - 1
                    if (index < 0 || index >= size) {
                        throw IndexOutOfBoundsException("Slot position should be inside the slots list")
                    }
                    val removed = slots.a(index)
                    if (removed != null) {
                        val iterator = slots.iterator()
                        var contained = false
                        while (iterator.hasNext()) {
                            if (iterator.next() === removed) {
                                contained = true
                                break
                            }
                        }
                        if (contained) {
                            val prev = removed.b
                            val next = removed.a
                            if (prev != null) {
                                prev.a = next
                            } else {
                                slots.b = next
                            }
                            if (next != null) {
                                next.b = prev
                            } else {
                                slots.c = prev
                            }
                            slots.a--
                        }
                    }
                    val beforePrevious = previous.b
                    current = previous
                    previous = beforePrevious
                }
            }
            val maskSlots = mask.g
            val slotCount = maskSlots.a
            // Null or empty text, or no slots, returns the mask without filling it.
            if (slotCount != 0 && slotCount > 0 && text != null && text.isNotEmpty()) {
                mask.f = true
                var slot: Slot? = maskSlots.a(0)
                if (mask.d) {
                    if (slot == null) {
                        throw IllegalArgumentException("first slot is null")
                    }
                    var current: Slot = slot
                    var hasFreeSlot = false
                    while (true) {
                        if (!current.g(-149635) && !current.e() && current.d() == null) {
                            hasFreeSlot = true
                            break
                        }
                        current = current.a ?: break
                    }
                    if (!hasFreeSlot) {
                        return mask.toString()
                    }
                }
                // Pushed last-to-first so pop() yields the text in order: for "12", '2' goes in
                // first and '1' comes out first.
                val deque = ArrayDeque<Char>(text.length)
                for (i in text.length - 1 downTo 0) {
                    deque.push(text[i])
                }
                var position = 0
                while (!deque.isEmpty()) {
                    val character = deque.pop()
                    var candidate = slot
                    var skippedOpenSlot = false
                    var offset = 0
                    // offset counts the slots passed from the current one. The walk ends at null
                    // when no slot returns true.
                    while (candidate != null && !candidate.b(character)) {
                        if (!skippedOpenSlot && !candidate.e()) {
                            skippedOpenSlot = true
                        }
                        candidate = candidate.a
                        offset++
                    }
                    // Such a character is dropped and position does not move.
                    if (!mask.c && skippedOpenSlot) {
                        continue
                    }
                    // position skips the passed slots, then grows by the value returned at the
                    // target, so the next character starts after them.
                    position += offset
                    val target = maskSlots.a(position)
                    if (target != null) {
                        position = target.l(0, character, offset > 0) + position
                        slot = maskSlots.a(position)
                        if (!mask.a) {
                            var tail: Slot? = maskSlots.c
                            var emptyTailCount = 0
                            while (tail != null && tail.d() == null) {
                                emptyTailCount++
                                tail = tail.b
                            }
                            if (emptyTailCount < 1 && !mask.a) {
                                var remaining = 1
                                while (--remaining >= 0) {
                                    val extraSlots = mask.g
                                    val insertPosition = extraSlots.a
                                    val last = extraSlots.c
                                    if (insertPosition < 0) {
                                        throw IndexOutOfBoundsException("New slot position should be inside the slots list. Or on the tail (position = size)")
                                    }
                                    val newSlot = Slot(last)
                                    val following: Slot? = extraSlots.a(insertPosition)
                                    val preceding: Slot?
                                    if (following == null) {
                                        preceding = extraSlots.c
                                    } else {
                                        preceding = following.b
                                    }
                                    newSlot.a = following
                                    newSlot.b = preceding
                                    if (following != null) {
                                        following.b = newSlot
                                    }
                                    if (preceding != null) {
                                        preceding.a = newSlot
                                    }
                                    if (insertPosition == 0) {
                                        extraSlots.b = newSlot
                                    } else if (insertPosition == extraSlots.a) {
                                        extraSlots.c = newSlot
                                    }
                                    extraSlots.a++
                                    newSlot.l(0, null, false)
                                    newSlot.m(-149635)
                                }
                            }
                        }
                    }
                }
                val nextOffset = if (slot != null) slot.f(0) else 0
                val nextSlot = maskSlots.a(if (nextOffset > 0) position + nextOffset else position)
                mask.f = !(nextSlot != null && nextSlot.a())
            }
            return mask.toString()
        }
    }

    /**
     * Always two fraction digits: 1234.5 gives "1 234,50", and 0 gives "0,00".
     */
    private val twoDecimalFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat)
        .apply {
            decimalFormatSymbols = createSymbols()
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }

    /**
     * Keeps the Locale.US decimal point, unlike the other formats. At most one fraction digit,
     * none when it is zero: 1234.56 gives "1 234.6", and 12.0 gives "12".
     */
    private val oneDecimalFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat)
        .apply {
            val symbol = decimalFormatSymbols.apply {
                groupingSeparator = ' '
            }
            decimalFormatSymbols = symbol
            maximumFractionDigits = 1
        }

    /**
     * Zero counts as positive here, so 0 gives "+0,00". 1.5 gives "+1,50", and -1.5 gives "-1,50".
     */
    private val signedTwoDecimalFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat)
        .apply {
            decimalFormatSymbols = createSymbols()
            maximumFractionDigits = 2
            minimumFractionDigits = 2
            positivePrefix = "+"
        }

    /**
     * Drops trailing zeros: 1.5 gives "+1,5", 2.0 gives "+2", and 1.234 gives "+1,23".
     */
    private val signedFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat)
        .apply {
            decimalFormatSymbols = createSymbols()
            maximumFractionDigits = 2
            minimumFractionDigits = 0
            positivePrefix = "+"
        }

    fun formatNumber(value: Number) = oneDecimalFormat.format(value)

    /**
     * Cents are checked by truncating value*100 mod 100, so 12.0 and 12.004 both take the
     * one-digit path and give "12". 12.5 takes the other path and gives "12,50".
     */
    fun formatAmount(value: Double): String {
        return if ((((value*100) % 100).toInt() == 0)) {
            oneDecimalFormat.format(value)
        }else{
            twoDecimalFormat.format(value)
        }
    }

    /**
     * Same settings as twoDecimalFormat, built inline: 1234.5 gives "1 234,50".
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
