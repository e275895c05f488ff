package regions

import region.regionLabel

/**
 * The label a region's row starts with: the flag of this two-letter region code.
 */
fun String.getName(): String = regionLabel(this)
