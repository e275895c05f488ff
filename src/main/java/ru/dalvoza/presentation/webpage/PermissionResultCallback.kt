package ru.dalvoza.presentation.webpage

import androidx.activity.result.ActivityResultCallback

internal class PermissionResultCallback(
    private val parent: PermissionRequester
) : ActivityResultCallback<Map<String, Boolean>> {
    /**
     * If any permission is denied, nothing is granted and the pending request is denied and
     * cleared; an empty result grants an empty list.
     */
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Call method for granting permissions if all permissions from the array are granted.
        if (result.values.all { it }) {
            parent.grantPermissions(result.keys.toList())
        } else {
            parent.pendingRequest?.deny()
            parent.pendingRequest = null
        }
    }
}
