/*
 * Fragment helpers for runtime permissions. requestPermissions checks which permissions are
 * missing, then reports that none are needed, reports that a rationale should be shown, or asks
 * the system with REQUEST_CODE. permissionStatus interprets the grant results that come back.
 */
package ru.dalvoza.presentation.base.extension

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun Fragment.permissionStatus(permissions: List<String>, grantResults: IntArray): PermissionStatus {
    // The first result that is not granted decides the outcome; an empty or fully granted array
    // yields Granted.
    for (grantResult in grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
            val activity = requireActivity()
            val checks = ArrayList<Boolean>()
            for (permission in permissions) {
                checks.add(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
            }
            // Denied when no permission in the list wants a rationale; Rationale if at least one
            // of them does.
            return if (!checks.contains(true)) {
                // Denied permissions
                PermissionStatus.Denied

            } else {
                // Rationale permissions
                PermissionStatus.Rationale
            }
        }
    }
    return PermissionStatus.Granted
}

/**
 * Запрашиваем пермишны, если хотя бы один из них не выдан
 * @param anyPermission если false, перед запросом проверяется, нужно ли показать объяснение
 */
fun Fragment.requestPermissions(
    anyPermission: Boolean,
    permissions: List<String>
): PermissionRequestResult {
    val activity = requireActivity()
    val checkPermissionResults = permissions.map { permission ->
        ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    // Runs only when at least one permission is missing, so an empty list returns NotNeeded
    // without asking.
    if (checkPermissionResults.contains(false)) {
        // With anyPermission false, a pending rationale wins over requesting; with true, the
        // request is made directly.
        if (!anyPermission) {
            val rationaleActivity = requireActivity()
            val shouldShowPermissionRationale = permissions.map { permission ->
                ActivityCompat.shouldShowRequestPermissionRationale(rationaleActivity, permission)
            }
            return if (shouldShowPermissionRationale.contains(true)) {
                return PermissionRequestResult.Rationale
            } else {
                requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
                PermissionRequestResult.Requested
            }
        }
        requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
        return PermissionRequestResult.Requested
    }

    return PermissionRequestResult.NotNeeded
}

const val REQUEST_CODE = 100
