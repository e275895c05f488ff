package app.buildvars

import app.config.AppBuildConfig.TitleProvider
import ru.dalvoza.core.buildvars.PublishMarketType
import ru.dalvoza.core.buildvars.VersionPublishTrack

/**
 * Values that describe this build and its servers.
 */
interface BuildConfig {

    fun getCurrentServer(): ServerInfo

    fun getServers(): List<ServerInfo>

    fun getVersionName(): String

    /**
     * The nullable getters may return null.
     */
    fun getBuildId(): String?

    fun getBuildType(): String?

    fun getBuildNumber(): String?

    fun getBuildDate(): String?

    fun getAllowedHosts(): List<String>

    fun getPublishTrack(): VersionPublishTrack
    
    fun getBranchName(): String?

    fun getPublishMarket(): PublishMarketType

    fun getFlavor(): TitleProvider

    /**
     * allowAfterReset calls this first.
     */
    fun reset()
}
