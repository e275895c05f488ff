package ru.dalvoza.core.extension

/**
 * Formats with the price formatter: space grouping and a comma decimal, so 1234.5 gives
 * "1 234,5" and 15 gives "15".
 */
fun Number.format2(): String = priceFormatter.value.format(this)

@JvmName("format2Of")
fun format2(value: Number): String = value.format2()
