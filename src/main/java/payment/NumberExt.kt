package payment

/** A missing count read as zero. */
fun Int?.orZero(): Int = this ?: 0
