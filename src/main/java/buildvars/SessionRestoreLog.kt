@file:JvmName("SessionRestoreLog")

package buildvars

import android.util.Log
import app.buildvars.BuildConfig

private const val TAG = "SessionRestore"

/**
 * Marks the start of restoring a signed-in customer's favorites and cart.
 */
fun enter(applicationInfo: BuildConfig) {
    Log.d(TAG, "Restoring customer data (version ${applicationInfo.versionName})")
}

/**
 * Marks the end of restoring a signed-in customer's favorites and cart.
 */
fun leave(applicationInfo: BuildConfig) {
    Log.d(TAG, "Customer data restored (version ${applicationInfo.versionName})")
}
