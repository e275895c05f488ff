package start

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My documents: a signed-in user opens the profile tab's "Мои документы"; the screen lists the documents that the
 * stand-in holds, by their file names; tapping a document opens its link in a viewer, and its download button hands
 * the link to the system's download manager, saved under the document's file name.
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

            val link = StandInServer.server.url + "documents/" + files[0]
            val row = app.clickable(app.nodes().first { UserSteps.text(it) == files[0] })!!
            app.click(row)
            val opened = shadowOf(app.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(link, opened.dataString)

            app.click(UserSteps.descendants(row).first { it.id != row.id && SemanticsActions.OnClick in it.config })
            val downloads = shadowOf(app.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
            assertEquals(1, downloads.requestCount)
            val request = shadowOf(downloads.getRequest(downloads.requestCount - 1L))
            assertEquals(link, request.uri.toString())
            assertTrue("saved as ${request.destination}", request.destination.toString().endsWith("/" + files[0]))
        } finally {
            app.close()
        }
    }
}
