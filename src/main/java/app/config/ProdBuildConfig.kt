package app.config

import app.buildvars.BuildConfig
import app.buildvars.ServerInfo
import java.net.URI
import ru.dalvoza.core.ServerType
import ru.dalvoza.core.buildvars.PublishMarketType
import ru.dalvoza.core.buildvars.VersionPublishTrack

/**
 * The customer build's values. The server is not built in: its base URL is read from the system
 * property [SERVER_URL_PROPERTY] (or the environment variable [SERVER_URL_ENV]) that the start
 * command sets, so the app talks to the backend the host runs.
 */
class ProdBuildConfig(
    override val versionName: String,
    val appsFlyerDevKey: String? = null,
    val oneLinkDomain: String? = null,
    val shopsType: String? = null,
) : BuildConfig {

    @Volatile
    private var cachedServer: ServerInfo? = null

    override val currentServer: ServerInfo
        get() = cachedServer ?: readServer().also { cachedServer = it }

    override val servers: List<ServerInfo>
        get() = listOf(currentServer)

    override fun getBuildId(): String? = null

    override fun getBuildType(): String? = "release"

    override fun getBuildNumber(): String? = null

    override fun getBuildDate(): String? = null

    override fun getAllowedHosts(): List<String> = listOf(URI("//" + currentServer.webHost).host)

    override fun getPublishTrack(): VersionPublishTrack = VersionPublishTrack.PRODUCTION

    override fun getBranchName(): String? = "main"

    override val publishMarket: PublishMarketType
        get() = PublishMarketType.GOOGLE_PLAY

    override val flavor: AppBuildConfig.TitleProvider
        get() = AppBuildConfig.TitleProvider(getAllowedHosts())

    /**
     * Drops the cached server, so the next read takes the setting again.
     */
    override fun reset() {
        cachedServer = null
    }

    private fun readServer(): ServerInfo {
        val setting = System.getProperty(SERVER_URL_PROPERTY) ?: System.getenv(SERVER_URL_ENV)
        checkNotNull(setting) { "No server set: start with -D$SERVER_URL_PROPERTY=<base url> or $SERVER_URL_ENV" }
        val baseUrl = if (setting.endsWith("/")) setting else "$setting/"
        return ServerInfo(
            type = ServerType.PROD,
            customerApi = baseUrl,
            staffApi = baseUrl,
            webHost = URI(baseUrl).authority,
        )
    }

    companion object {
        const val SERVER_URL_PROPERTY = "dalvoza.server.url"
        const val SERVER_URL_ENV = "DALVOZA_SERVER_URL"
    }
}
