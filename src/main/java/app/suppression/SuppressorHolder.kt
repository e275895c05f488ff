/*
 * Process-wide ThrowableSuppressor, exposed to Java as a static field.
 */
package app.suppression

@JvmField
public val suppressor: ThrowableSuppressor = ThrowableSuppressor()
