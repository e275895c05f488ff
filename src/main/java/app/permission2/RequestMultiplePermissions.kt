/*
 * Activity result contract that requests a set of runtime permissions and yields a map from each
 * permission to whether it was granted. The launcher first calls getSynchronousResult; a non-null
 * answer skips the system dialog, otherwise the intent from createIntent is started and
 * parseResult turns the returned extras into the map.
 */
package app.permission2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract as AbilityDelegate
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult as ItemActionCallback
import androidx.core.content.ContextCompat

/**
 * A contract to request permissions.
 */
public class RequestMultiplePermissions : AbilityDelegate<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): ItemActionCallback<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map, without starting any intent.
        if (input.isEmpty()) {
            return ItemActionCallback(emptyMap())
        }
        for (p in input) {
            if (ContextCompat.checkSelfPermission(context, p) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // One missing permission is enough to fall back to the dialog, which then asks for
                // the whole array.
                return null
            }
        }
        // Permission is granted for every element in input and therefore we return all as granted.
        return ItemActionCallback(input.associateWith { true })
    }

    /**
     * Parses the permission request result.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // Any non-OK code, such as a cancel, and any missing extra give an empty map rather than a
        // map of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        val permissions =
            intent?.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS") ?: return emptyMap()
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            ?: return emptyMap()

        val grantState = grantResults.map { result ->
            result == PackageManager.PERMISSION_GRANTED
        }
        // zip stops at the shorter list, so names [CAMERA, SMS, MIC] with results [0, -1] give
        // CAMERA=true, SMS=false and drop MIC.
        return permissions.filterNotNull()
            .zip(grantState)
            .toMap()
    }
}
