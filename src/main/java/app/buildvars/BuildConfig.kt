package app.buildvars

import android.content.res.Resources
import app.config.AppBuildConfig.TitleProvider
import ru.dalvoza.core.buildvars.PublishMarketType
import ru.dalvoza.core.buildvars.VersionPublishTrack

/**
 * Values that describe this build and its servers.
 */
interface BuildConfig {

    val currentServer: ServerInfo

    val servers: List<ServerInfo>

    val versionName: String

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

    val publishMarket: PublishMarketType

    val flavor: TitleProvider

    /**
     * allowAfterReset calls this first.
     */
    fun reset()

    /**
     * Tablets are devices whose smallest screen width is at least 600dp. No Context is at hand
     * here, so the device's current configuration is read.
     */
    val isTablet: Boolean
        get() = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    companion object {
        /** The map SDK's key; the map is a local stand-in here. */
        const val authKey = "local"
    }
}
