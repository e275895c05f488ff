/*
 * Empty class that only carries a lint suppression for missing-permission warnings.
 */
package app.permission3

import android.annotation.SuppressLint

@SuppressLint("MissingPermission")
internal class PermissionLintSuppression
