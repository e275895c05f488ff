package start

import org.junit.AfterClass
import org.junit.BeforeClass

/** A test class of the app's start: the backend stand-in runs for its tests, started before them and stopped after. */
abstract class StandInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
