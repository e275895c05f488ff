package ru.dalvoza.device.registration.domain

import deviceflags.ObserveDeviceRegistrationFlags
import io.reactivex.Completable
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.GetAuthType
import ru.dalvoza.domain.auth.ObserveAuthState
import ru.dalvoza.domain.auth.employee.GetEmployeeAuth
import ru.dalvoza.domain.profile.GetProfile
import ru.dalvoza.domain.profile.employee.EmployeeProfileDataSource
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProvider

/**
 * Keeps what the device registration depends on current: on every change of the sign-in state the
 * remote config, which carries the registration flags, is fetched again. A failed fetch is skipped.
 */
class SyncDeviceRegistration(
    private val dispatcher: RxDispatcher,
    private val remoteConfig: FirebaseRemoteConfigProvider,
    private val observeDeviceRegistrationFlags: ObserveDeviceRegistrationFlags,
    private val getEmployeeAuth: GetEmployeeAuth,
    private val employeeProfileDataSource: EmployeeProfileDataSource,
    private val observeAuthState: ObserveAuthState,
    private val getProfile: GetProfile,
    private val getAuthType: GetAuthType,
) {
    fun execute(params: Empty): Completable =
        observeAuthState()
            .distinctUntilChanged()
            .switchMapCompletable {
                remoteConfig.init()
                remoteConfig.fetchConfig.value.ignoreElement().onErrorComplete()
            }
            .subscribeOn(dispatcher.ioScheduler())
}
