/*
 * Groups a server type with its customer API, staff API and web host strings.
 */
package app.buildvars

import ru.dalvoza.core.ServerType

data class ServerInfo(
    val type: ServerType,
    val customerApi: String,
    val staffApi: String,
    val webHost: String,
)
