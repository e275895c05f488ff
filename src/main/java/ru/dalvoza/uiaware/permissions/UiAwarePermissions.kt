/*
 * Turns permission requests and checks into PermissionAction messages, sends them through the
 * inherited sendForResult, and turns the PermissionState that comes back into a PermissionResult
 * or a domain exception. Each public method builds one action. handleResponse then receives the
 * resulting state together with that action and settles the pending SingleSubject with a value or
 * an error. The "New" methods get denials as PermissionResult values, while the Completable
 * methods see denials as errors.
 */
package ru.dalvoza.uiaware.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker
import base.ErrorHandler
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import app.permission.GrantResult
import app.permission.PermissionAction
import app.permission.PermissionState
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedException
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedPermanentlyException
import ru.dalvoza.domain.device.permissions.error.UserRoutedToSettingsForPermissionResolving
import ru.dalvoza.domain.permissions.PermissionResult
import ru.dalvoza.domain.permissions.PermissionsComponent

/**
 * Serves as the PermissionsComponent and is also the ErrorHandler whose handleResponse decides how
 * each state ends a request.
 */
class UiAwarePermissions(
    context: CustomerApp
) : ErrorHandler<PermissionAction, PermissionState>(),
    PermissionsComponent {

    val context: Context = context

    /**
     * A denied code (PERMISSION_DENIED or PERMISSION_DENIED_APP_OP) becomes Denied.Temporarily
     * when shouldShowPermissionRationale is true, and Denied.Permanently otherwise. Any
     * unrecognised code also counts as permanent, for example result -1 with rationale false, or
     * any code other than 0, -1 and -2.
     */
    private fun toPermissionResult(grantResult: GrantResult, permission: String): PermissionResult {
        return when (grantResult.result) {
            PermissionChecker.PERMISSION_DENIED_APP_OP, PackageManager.PERMISSION_DENIED -> {
                if (grantResult.shouldShowPermissionRationale) {
                    PermissionResult.Denied.Temporarily(permission)
                } else {
                    PermissionResult.Denied.Permanently(permission)
                }
            }
            PackageManager.PERMISSION_GRANTED -> {
                PermissionResult.Granted(permission)
            }
            else -> {
                PermissionResult.Denied.Permanently(permission)
            }
        }
    }

    /**
     * Wraps the single permission in MultiplePermissionRequestNew because handleResponse passes
     * that action's AskPermission through unchanged, so a denial arrives as a PermissionResult
     * rather than an error. Only the first grant result is read.
     */
    override fun requestPermissionNew(permission: String): Single<PermissionResult> {
        val action = PermissionAction.PermissionRequest.MultiplePermissionRequestNew(listOf(permission))

        return sendForResult(action)
            .map { response ->
                toPermissionResult((response as PermissionState.AskPermission).results.first(), permission)
            }
    }

    /**
     * Shows the denied-permission alert; it completes on ResolutionState.AllowedState and fails
     * with PermissionDeniedException on DeniedState.
     */
    override fun requestPermissionWithMessage(permission: String, message: String): Completable {
        return sendForResult(PermissionAction.ShowPermissionDeniedAlert(permission, message)).ignoreElement()
    }

    /**
     * Shows the never-ask-again dialog; both result states end this Completable with an error, and
     * UserRoutedToSettingsForPermissionResolving marks the path on which the settings screen is
     * opened.
     */
    override fun showPermissionDialog(permission: String, message: String): Completable {
        return sendForResult(PermissionAction.ResolveNeverAskAgain(permission, message)).ignoreElement()
    }

    /**
     * The plain single-request action makes handleResponse turn a denial into
     * PermissionDeniedException or PermissionDeniedPermanentlyException, so this Completable fails
     * instead of emitting a result.
     */
    override fun requestPermissionSilently(permission: String): Completable {
        return this.sendForResult(PermissionAction.PermissionRequest.SinglePermissionRequest(permission), ).ignoreElement()
    }

    /**
     * Defers so the request is built and sent at each subscription rather than when this method is
     * called.
     */
    override fun requestPermissionDeferred(permission: String): Completable {
        return Completable.defer { requestPermissionSilently(permission) }
    }

    /**
     * Reads the current state only; the client answers CheckPermissions without showing any
     * prompt.
     */
    override fun checkPermissionNew(permission: String): Single<PermissionResult> {
        val action = PermissionAction.CheckPermissions(listOf(permission))

        return sendForResult(action)
            .map { response ->
                toPermissionResult((response as PermissionState.CheckPermission).results.first(), permission)
            }
    }

    /**
     * Each branch casts request to the action that produces that state, for example
     * GrantedResultState only after ResolveNeverAskAgain; a mismatched pair throws
     * ClassCastException here.
     */
    override fun handleResponse(
        response: PermissionState,
        request: PermissionAction,
        callback: SingleSubject<PermissionState>
    ) {
        // IdleState is the reply to NoAction and leaves the callback unsettled.
        when (response) {
            is PermissionState.IdleState -> {
            }
            is PermissionState.AskPermission -> {
                if (request is PermissionAction.PermissionRequest.MultiplePermissionRequestNew) {
                    callback.onSuccess(response)
                } else {
                    val permissionRequest = request as PermissionAction.PermissionRequest
                    // Pairs each grant result with permissions[i] by position and maps it to an
                    // exception or null; firstOrNull then keeps only the first element, so the
                    // first permission's outcome alone decides success. A null grant result counts
                    // as an ordinary denial.
                    val error = response.results.asSequence()
                        .mapIndexed { i, grantResult ->
                            val perm = permissionRequest.permissions[i]

                            when {
                                grantResult == null -> {
                                    PermissionDeniedException(perm, null)
                                }
                                grantResult.result == PermissionChecker.PERMISSION_DENIED_APP_OP ||
                                    grantResult.result == PackageManager.PERMISSION_DENIED -> {
                                    when {
                                        grantResult.shouldShowPermissionRationale -> {
                                            PermissionDeniedException(perm, null)
                                        }
                                        else -> {
                                            PermissionDeniedPermanentlyException(perm)
                                        }
                                    }
                                }
                                else -> null
                            }
                        }
                        .firstOrNull()

                    when (error) {
                        null -> {
                            callback.onSuccess(response)
                        }
                        else -> {
                            callback.onError(error)
                        }
                    }
                }
            }
            is PermissionState.CheckPermission -> {
                callback.onSuccess(response)
            }
            is PermissionState.ResultState.GrantedResultState -> {
                // Fails the caller, then sends NoAction so the client opens this app's settings
                // screen.
                callback.onError(
                    UserRoutedToSettingsForPermissionResolving(
                        (request as PermissionAction.ResolveNeverAskAgain).permission
                    )
                )

                send(PermissionAction.NoAction)
            }
            is PermissionState.ResultState.DeniedResultState -> {
                callback.onError(PermissionDeniedPermanentlyException((request as PermissionAction.ResolveNeverAskAgain).permission))
            }
            is PermissionState.ResolutionState.AllowedState -> {
                callback.onSuccess(response)
            }
            is PermissionState.ResolutionState.DeniedState -> {
                val permission = (request as PermissionAction.ShowPermissionDeniedAlert).permission
                callback.onError(PermissionDeniedException(permission, null))
            }
        }
    }

}
