@file:JvmName("ReturnsFlag")

package common

/**
 * Whether customers may return items of their orders from the app; on unless the app turns it
 * off.
 */
@Volatile
var returnsEnabled: Boolean = true
