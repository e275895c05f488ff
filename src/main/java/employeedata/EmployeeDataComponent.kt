/*
 * Gives the employee repositories their inputs. Most methods forward to the shared data graph and
 * read its value anew on each call. Only the network and the common module are made here: each is
 * built lazily, once per instance of this graph.
 */
package employeedata

import android.content.SharedPreferences
import app.buildvars.BuildConfig
import app.di.TokenStorage
import json.JsonSerializer
import platform.PlatformServicesProvider
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.auth.AuthStateStore
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.di.common.CommonDataComponent
import ru.dalvoza.data.di.common.CommonModule
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorage
import java.util.Locale

/**
 * The employee's data graph over the shared one (the EMPLOYEE preference store and the network
 * stack): the values the employee repositories are built from.
 */
class EmployeeDataComponent(val common: CommonDataComponent) {

    /**
     * Built on the first network() call from the shared context and JSON serializer. The default
     * synchronized mode of by lazy makes this happen once, even when several threads ask at the
     * same time.
     */
    private val network: Network by lazy { Network(common.context(), common.appDependencies.jsonSerializer) }

    fun retrofit(): Retrofit = common.retrofit

    fun <T> api(service: Class<T>): T = common.api(service)

    fun network(): Network = network

    /**
     * Lazily made once, so every commonModule() call returns the same instance.
     */
    private val commonModule: CommonModule by lazy { CommonModule() }

    fun commonModule(): CommonModule = commonModule

    fun schedulers(): RxSchedulers = common.appDependencies.rxScheduler

    fun applicationInfo(): BuildConfig = common.appDependencies.buildConfig

    fun jsonSerializer(): JsonSerializer = common.appDependencies.jsonSerializer

    fun tokenStorage(): TokenStorage = common.appDependencies.tokenStorage

    fun authStateStore(): AuthStateStore = common.authStateStore

    fun regionHolder(): RegionHolder = common.regionHolder

    fun deviceRegistrationStorage(): DeviceRegistrationStorage = common.deviceRegistrationStorage

    fun storage(): KeyValueStorage = common.storage()

    fun sharedPreferences(): SharedPreferences = common.sharedPreferences()

    fun platformServicesProvider(): PlatformServicesProvider =
        common.platformServices.authStorage()

    /**
     * Takes the first, highest-priority entry of the current configuration's locale list. It is
     * read again on each call, so a later language change is picked up.
     */
    fun locale(): Locale = common.context().resources.configuration.locales[0]
}
