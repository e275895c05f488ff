package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My documents: a signed-in user opens the profile tab's "Мои документы"; the screen lists the documents that the
 * stand-in holds, by their file names.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest : StandInTest() {

    @Test
    fun documentsScreenListsTheStandInDocuments() {
        StandInSession(StandInServer.server, "+79990004411")
        val files = StandInServer.server.backend.documents.map { it.asJsonObject.get("filename").asString }

        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap("Мои документы")
            println("documents: ${app.shown()}")
            assertTrue("shown: ${app.shown()}, expected: $files", app.shown().containsAll(files))
        } finally {
            app.close()
        }
    }
}
