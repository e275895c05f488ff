/*
 * Writes four identifiers into the crash reporter as string keys: the device registration id, the
 * customer id, the employee id and the selected region id. execute runs the four steps one after
 * another inside a single Rx Completable on the dispatcher from CoroutineDefaults. The customer,
 * employee and region steps catch their own exceptions and log them, so a failure in one leaves
 * that key unchanged and the rest still run. The client-id step has no handler, so if it throws,
 * the Completable fails and the later keys are not written.
 */
package ru.dalvoza.device.registration.domain

import crash.CrashReporter
import app.employee.registration.EmployeeDeviceRegistrationRepository
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import logging.Logger as Logger2
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.domain.auth.AuthRegionsRepository
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.RegionNotSelectException
import ru.dalvoza.domain.auth.employee.IsEmployeeAuthorized
import ru.dalvoza.domain.profile.GetUserUseCase
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import usecase.IRefreshIdentifiersInCrashReporter

/**
 * Key names under which each identifier is stored in the crash reporter.
 */
private const val CRASHLYTICS_KEY_CLIENT_ID = "client_id"
private const val CRASHLYTICS_KEY_CUSTOMER_ID = "customer_id"
private const val CRASHLYTICS_KEY_EMPLOYEE_ID = "employee_id"
private const val CRASHLYTICS_KEY_REGION_ID = "region_id"
/**
 * Written in place of an id when the user is not signed in or no region is selected.
 */
private const val EMPTY_STRING = ""

internal class RefreshIdentifiersInCrashReporter(
    private val dispatchers: CoroutineDefaults,
    private val crashReporter: CrashReporter,
    private val getDalvozaDeviceId: EmployeeDeviceRegistrationRepository,
    private val isEmployeeAuthorized: IsEmployeeAuthorized,
    private val employeeProfileDataSource: ProfileDataSource,
    private val isCustomerAuthorized: AuthStateChecker,
    private val getSavedUser: GetUserUseCase,
    private val getRegion: AuthRegionsRepository,
) : IRefreshIdentifiersInCrashReporter(0) {

    override fun execute() = rxCompletable(dispatchers.getDispatcher()) {
        maybeSetClientId()
        maybeSetCustomerId()
        maybeSetEmployeeId()
        maybeSetRegionId()
    }

    private suspend fun maybeSetClientId() {
        crashReporter.setKey(
            keyName = CRASHLYTICS_KEY_CLIENT_ID,
            value = getDalvozaDeviceId.getRegistrationId(),
        )
    }

    private suspend fun maybeSetCustomerId() {
        // The key is set to empty rather than left alone, so an earlier customer id does not stay
        // attached to crash reports.
        if (!isCustomerAuthorized.isAuthorized()) {
            crashReporter.setKey(
                keyName = CRASHLYTICS_KEY_CUSTOMER_ID,
                value = EMPTY_STRING,
            )
            return
        }
        try {
            // The saved user is read through Rx and awaited; a null user or a null id both fall
            // back to the empty string.
            crashReporter.setKey(
                keyName = CRASHLYTICS_KEY_CUSTOMER_ID,
                value = getSavedUser.getUser().await()?.id ?: EMPTY_STRING,
            )
        } catch (error: Exception) {
            // The error is only logged, and the key keeps whatever value it had.
            Logger2.logError(error)
        }
    }

    private suspend fun maybeSetEmployeeId() {
        // Same clearing rule as the customer key, based on employee authorization.
        if (!isEmployeeAuthorized.isAuthorized()) {
            crashReporter.setKey(
                keyName = CRASHLYTICS_KEY_EMPLOYEE_ID,
                value = EMPTY_STRING,
            )
            return
        }
        try {
            // Unlike the customer step, there is no null fallback here; any exception while
            // loading the profile is logged and the key is left unchanged.
            crashReporter.setKey(
                keyName = CRASHLYTICS_KEY_EMPLOYEE_ID,
                value = employeeProfileDataSource.getEmployeeProfile().await().id,
            )
        } catch (error: Exception) {
            Logger2.logError(error)
        }
    }

    private suspend fun maybeSetRegionId() {
        try {
            crashReporter.setKey(
                keyName = CRASHLYTICS_KEY_REGION_ID,
                value = getRegion().identifier,
            )
        } catch (regionNotSelectException: RegionNotSelectException) {
            // A region that was never selected clears the key instead of being logged. This
            // handler must stay before the general Exception handler to be reached.
            crashReporter.setKey(
                keyName = CRASHLYTICS_KEY_REGION_ID,
                value = EMPTY_STRING,
            )
        } catch (error: Exception) {
            // Any other error is logged, and the region key is left unchanged.
            Logger2.logError(error)
        }
    }
}
