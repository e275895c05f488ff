package ru.dalvoza.presentation.webpage

import android.Manifest
import android.webkit.PermissionRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class PermissionRequester(componentFragment: Fragment) {

    /**
     * When WebView requests permission from the user, we wait the result from system [pendingRequest],
     * then send it directly to the WebView that sent the request
     *
     * @see grantPermissions
     */
    var pendingRequest: PermissionRequest? = null

    /** ActivityResultRegistry is used for requesting permissions. */
    val permissionLauncher = componentFragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this@PermissionRequester)
    )

    /** Try granting permissions requested by WebView, only resources having app permissions are supported. */
    fun grantPermissions(permission: List<String>) {
        // Does nothing when no request is pending.
        pendingRequest?.grant(
            // Replace android.Manifest.* permissions strings by PermissionRequest.RESOURCE_*
            // permissions strings before granting them to the pending request.
            permission.map {
                // Only audio and camera have a WebView resource; any other permission becomes null
                // in the array.
                when (it) {
                    Manifest.permission.RECORD_AUDIO -> PermissionRequest.RESOURCE_AUDIO_CAPTURE
                    Manifest.permission.CAMERA -> PermissionRequest.RESOURCE_VIDEO_CAPTURE
                    else -> null
                }
            }.toTypedArray()
        )
        // Cleared so a later result cannot grant the same request again.
        pendingRequest = null
    }
}
