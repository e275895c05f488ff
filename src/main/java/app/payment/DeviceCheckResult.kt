/*
 * Outcome of a device check: a secure flag plus string parameters kept in insertion order.
 */
package app.payment

data class DeviceCheckResult(
    val isSecure: Boolean,
    val notSuccessParams: LinkedHashMap<String, String>,
)
