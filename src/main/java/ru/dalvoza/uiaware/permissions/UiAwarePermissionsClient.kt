/*
 * Carries out PermissionAction messages on the activity side: permission checks and system prompts
 * go through the activity, and dialogs are shown as AlertBottomSheetFragment instances. Replies
 * that can be computed at once go back through handleResponse under requestId. System prompts and
 * dialogs are tagged with requestCode, and their outcome is delivered elsewhere. checkPermissions
 * and toGrantResults keep the order of the requested permissions, which UiAwarePermissions relies
 * on when it pairs results with names.
 */
package ru.dalvoza.uiaware.permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import component.ComponentIdStorage
import host.PermissionHost
import io.galnorex.NavigationActivity
import app.permission.GrantResult
import app.permission.PermissionAction
import app.permission.PermissionState
import androidx.core.app.ActivityCompat
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.uiaware.presentation.BaseUiAwareServiceClient
import androidx.core.content.ContextCompat

class UiAwarePermissionsClient(
    service: UiAwarePermissions,
    componentIdStorage: ComponentIdStorage,
    activity: NavigationActivity
) : BaseUiAwareServiceClient<PermissionAction, PermissionState>(service, componentIdStorage) {


    /**
     * Supplies the activity used for self-permission checks, rationale queries and system prompts.
     */
    val permissionHost = PermissionHost(activity)
    private val activity: FragmentActivity = activity
    private val fragmentManager: FragmentManager = activity.supportFragmentManager

    /**
     * Only the PermissionRequest-without-prompt, CheckPermissions and NoAction branches reply
     * here; the prompt and dialog branches leave the reply to whatever later handles requestCode.
     */
    override fun sendRequest(request: PermissionAction, requestCode: Int, requestId: Int) {
        when (request) {
            is PermissionAction.PermissionRequest -> {
                val checkResults = checkPermissions(request.permissions)
                val grantResults = toGrantResults(request.permissions, checkResults)

                // Only PERMISSION_DENIED triggers the prompt. When every permission is already
                // granted, AskPermission is sent at once and nothing is shown.
                val needRequest = checkResults.any { shouldRequestPermission ->
                    shouldRequestPermission == PackageManager.PERMISSION_DENIED
                }

                if (needRequest) {
                    val permissionsToRequest = request.permissions.toTypedArray()
                    // Requests every listed permission, including ones already granted. The system
                    // delivers the outcome to the activity's onRequestPermissionsResult under
                    // requestCode, not to this method.
                    ActivityCompat.requestPermissions(permissionHost.activity, permissionsToRequest, requestCode)
                } else {
                    handleResponse(requestId, PermissionState.AskPermission(grantResults))
                }
            }
            is PermissionAction.CheckPermissions -> {
                // Same check as above but never prompts, so a denied permission is reported as it
                // stands.
                val checkResults = checkPermissions(request.permissions)
                val grantResults = toGrantResults(request.permissions, checkResults)
                handleResponse(requestId, PermissionState.CheckPermission(grantResults))
            }
            is PermissionAction.ResolveNeverAskAgain -> {
                val activity = activity
                val bottomSheetFragment = with(AlertBottomSheetFragment) {
                    AlertBottomSheetFragment().apply {
                        setMessage(request.text)

                        // The positive button leads to application settings; the negative one
                        // reuses the deny text also used by the denied alert.
                        val positiveText = activity.getString(R.string.permissions_open_application_settings_button)
                        setPositiveButton(positiveText)

                        val negativeText = activity.getString(R.string.permissions_deny_permission_positive_button)
                        setNegativeButton(negativeText)

                        applySecondaryButtonStyle()
                        applyDialogStyle()
                        // A null target carrying requestCode ties the dialog's button result to
                        // this request. The IS_RESOLVE_NEVER_ASK_AGAIN_REQUEST flag distinguishes
                        // it from the IS_PERMISSION_DENIED_ALERT dialog below.
                        setTargetFragment(null, requestCode)
                        withData(this) {
                            putBoolean("IS_RESOLVE_NEVER_ASK_AGAIN_REQUEST", true)
                        }
                    }
                }.also {
                    it.show(fragmentManager, null)
                }
            }
            is PermissionAction.ShowPermissionDeniedAlert -> {
                val activity = activity

                val bottomSheetFragment = with(AlertBottomSheetFragment) {
                    AlertBottomSheetFragment().apply {
                        setMessage(request.message)

                        val positiveText = activity.getString(R.string.permissions_deny_permission_alert_ok_button)
                        setPositiveButton(positiveText)

                        val negativeText = activity.getString(R.string.permissions_deny_permission_positive_button)
                        setNegativeButton(negativeText)

                        applySecondaryButtonStyle()
                        applyDialogStyle()
                        // Same requestCode tagging as the never-ask-again dialog, with its own
                        // flag.
                        setTargetFragment(null, requestCode)
                        withData(this) {
                            putBoolean("IS_PERMISSION_DENIED_ALERT", true)
                        }
                    }
                }.also {
                    it.show(fragmentManager, null)
                }
            }
            is PermissionAction.NoAction -> {
                // Opens this app's details screen in system settings, where the user can change
                // permissions by hand, and then replies IdleState, which UiAwarePermissions leaves
                // unsettled.
                val intent = Intent().apply {
                    action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", activity.packageName, null)
                }

                activity.startActivity(intent)

                handleResponse(requestId, PermissionState.IdleState)
            }
        }
    }

    /**
     * Returns one code per permission in input order, e.g. [CAMERA, POST_NOTIFICATIONS] on API 30
     * gives [checkSelfPermission result, PERMISSION_GRANTED].
     */
    private fun checkPermissions(permissions: List<String>): ArrayList<Int> {
        val checkResults = ArrayList<Int>(permissions.size)

        // POST_NOTIFICATIONS появился в API 33, на более старых версиях считаем его выданным
        for (permission in permissions) {
            // On those older versions this permission therefore never triggers requestPermissions
            // in sendRequest.
            val res = if (permission == Manifest.permission.POST_NOTIFICATIONS && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                PackageManager.PERMISSION_GRANTED
            } else {
                ContextCompat.checkSelfPermission(permissionHost.activity, permission)
            }
            checkResults.add(res)
        }

        return checkResults
    }

    /**
     * Requires permissions and checkResults to have equal length and order. Rationale is false for
     * a permission never requested, so checking such a denied permission maps to
     * Denied.Permanently in UiAwarePermissions.
     */
    private fun toGrantResults(permissions: List<String>, checkResults: ArrayList<Int>): ArrayList<GrantResult> {
        val grantResults = ArrayList<GrantResult>(checkResults.size)

        for ((i, result) in checkResults.withIndex()) {
            grantResults.add(
                GrantResult(
                    result = result,
                    shouldShowPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(permissionHost.activity, permissions[i])
                )
            )
        }
        return grantResults
    }

}
