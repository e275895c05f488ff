package settings

import app.buildvars.ServerInfo

/**
 * How the app talks to its backend: which API root, the client type header and request logging.
 */
interface NetworkSettings {
    val isStaffBaseUrl: Boolean

    val clientType: String?

    val logRequests: Boolean

    fun getBaseUrl(serverInfo: ServerInfo): String
}
