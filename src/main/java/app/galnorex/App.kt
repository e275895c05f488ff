package app.galnorex

import app.buildvars.ConfigProvider
import app.buildvars.ServerInfo
import app.buildvars.isInternalTrack
import app.config.ProdBuildConfig
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.platform.di.PlatformServicesInjectorImpl

/**
 * The application class the manifest names: the customer app with this build's values.
 */
class App : CustomerApp(), ConfigProvider {

    /**
     * This build's values. Named applicationInfo for its callers; the JVM getter has another name,
     * so it does not override Context.getApplicationInfo().
     */
    @get:JvmName("getBuildInfo")
    val applicationInfo: ProdBuildConfig by lazy {
        ProdBuildConfig(packageManager.getPackageInfo(packageName, 0).versionName ?: "")
    }

    /**
     * The server this run talks to. Reading it fails when the start command set no server.
     */
    val environment: ServerInfo
        get() = applicationInfo.currentServer

    override fun getConfig(): ProdBuildConfig = applicationInfo

    private val platformServicesInjector by lazy { PlatformServicesInjectorImpl() }

    private var sPayInitialized = false

    override fun platformServicesInjector(): PlatformServicesInjectorImpl = platformServicesInjector

    /**
     * The payment SDK is set up once, the first time it is reported available.
     */
    override fun setSberSdkAvailable(available: Boolean) {
        if (available && !sPayInitialized) {
            sPayInitialized = true
            initSPay(!applicationInfo.isInternalTrack())
        }
    }
}
