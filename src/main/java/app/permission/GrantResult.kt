/*
 * Pairs a permission grant result code with whether a rationale should be shown.
 */
package app.permission

data class GrantResult(val result: Int, val shouldShowPermissionRationale: Boolean)
