// Stand-in for com.google.accompanist.permissions (served only as an Android AAR): a runtime permission's state, asked of the Activity and read again when it resumes.
package com.google.accompanist.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

@RequiresOptIn(message = "Accompanist permissions are experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPermissionsApi

@ExperimentalPermissionsApi
sealed interface PermissionStatus {
    object Granted : PermissionStatus
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}

@ExperimentalPermissionsApi
val PermissionStatus.isGranted: Boolean
    get() = this == PermissionStatus.Granted

@ExperimentalPermissionsApi
@Stable
interface PermissionState {
    val permission: String
    val status: PermissionStatus
    fun launchPermissionRequest()
}

@ExperimentalPermissionsApi
@Composable
fun rememberPermissionState(permission: String): PermissionState {
    val context = LocalContext.current
    val state = remember(permission) { MutablePermissionState(permission, context) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // A permission dialog pauses the Activity, so the answer is read when it resumes.
    DisposableEffect(lifecycle, state) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) state.refresh()
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    return state
}

@ExperimentalPermissionsApi
private class MutablePermissionState(
    override val permission: String,
    private val context: Context,
) : PermissionState {

    override var status: PermissionStatus by mutableStateOf(currentStatus())
        private set

    fun refresh() {
        status = currentStatus()
    }

    override fun launchPermissionRequest() {
        val activity = context.findActivity() ?: error("Permissions are requested from an Activity")
        // Asks through Activity.requestPermissions with a fixed request code, so the answer goes
        // to the Activity's onRequestPermissionsResult, and status is read again only here and on
        // resume. Accompanist instead launches an ActivityResultLauncher registered in
        // rememberPermissionState and refreshes the status from its result.
        activity.requestPermissions(arrayOf(permission), REQUEST_CODE)
        refresh()
    }

    private fun currentStatus(): PermissionStatus =
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Denied(context.findActivity()?.shouldShowRequestPermissionRationale(permission) ?: false)
        }

    private fun Context.findActivity(): Activity? {
        var ctx: Context? = this
        while (ctx != null) {
            if (ctx is Activity) return ctx
            ctx = (ctx as? ContextWrapper)?.baseContext
        }
        return null
    }

    private companion object {
        const val REQUEST_CODE = 0x5e1f
    }
}
