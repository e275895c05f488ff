package start

import backend.BackendServer

/** The backend stand-in that each start test class runs on a free port, with the app's server setting pointed at it. */
object StandInServer {
    private var running: BackendServer? = null

    val server: BackendServer get() = running ?: error("the stand-in is not started")

    fun start() {
        running = BackendServer.start().also { System.setProperty("dalvoza.server.url", it.url) }
    }

    fun stop() {
        running?.stop()
        running = null
        System.clearProperty("dalvoza.server.url")
    }
}
