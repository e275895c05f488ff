/*
 * A network settings value that uses a flag to choose the staff or customer API URL from
 * ServerInfo; by default it uses the customer URL, client type MOBILE and no request logging.
 */
package ru.dalvoza.data.network

import app.buildvars.ServerInfo
import settings.NetworkSettings

data class DefaultNetworkSettings(
    override val isStaffBaseUrl: Boolean = false,
    override val clientType: String? = "MOBILE",
    override val logRequests: Boolean = false,
) : NetworkSettings {

    override fun getBaseUrl(serverInfo: ServerInfo): String =
        if (isStaffBaseUrl) serverInfo.staffApi
        else serverInfo.customerApi
}
