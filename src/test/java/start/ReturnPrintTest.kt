package start

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.widget.TextView
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Printing a claim: a signed-in user with a claim on the stand-in opens it under "Мои возвраты" and taps "Print"; a
 * print job starts, named after the claim, whose document is the claim's application downloaded from the stand-in
 * (the print system's layout and write are driven here as Android's print spooler would).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReturnPrintTest.RecordingPrintManager::class])
class ReturnPrintTest {

    @Test
    fun printStartsAJobWithTheClaimsDocument() {
        val session = StandInSession(StandInServer.server, "+79990009957")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")
        StandInServer.server.setOrderState(order.get("id").asString, "done")
        val item = order.getAsJsonArray("items")[0].asJsonObject.get("id").asString
        val claim = session.call("api/reclamations", """{"item":"$item","reclamation_type":"rt1","reasons":["rr1"],
            "applicant_name":"Иван Петров","refund_type":"payment"}""")
        val number = claim.get("number").asString

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои возвраты")
        val title = UserSteps.views(app.activity.window.decorView).first { it.isShown && it is TextView && it.text.contains(number) }
        (title.parent as View).findViewById<View>(ru.dalvoza.customer.R.id.vClickOverlay).performClick()
        app.settle()
        app.tap("Print")

        val (jobName, adapter) = RecordingPrintManager.jobs.single()
        assertEquals("Reclamation $number", jobName)
        var info: PrintDocumentInfo? = null
        adapter.onStart()
        adapter.onLayout(null, PrintAttributes.Builder().build(), CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(documentInfo: PrintDocumentInfo, changed: Boolean) { info = documentInfo }
        }, null)
        assertEquals(jobName, info?.name)
        val file = File.createTempFile("print", ".pdf")
        var written: Array<out PageRange>? = null
        var failure: CharSequence? = null
        val destination = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), destination, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
            override fun onWriteFinished(pages: Array<out PageRange>) { written = pages }
            override fun onWriteFailed(error: CharSequence?) { failure = error }
        })
        app.settle()
        adapter.onFinish()
        assertTrue("written: ${written?.toList()}, failed: $failure", written?.toList() == listOf(PageRange.ALL_PAGES))
        val pdf = file.readText()
        assertTrue(pdf, pdf.startsWith("%PDF-") && "Claim $number item $item reasons rr1 refund payment" in pdf && pdf.trimEnd().endsWith("%%EOF"))
    }

    /** Android's print manager, which hands a job to the print spooler: here the job is only recorded. */
    @Implements(PrintManager::class)
    class RecordingPrintManager {
        @Implementation
        fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            jobs += printJobName to documentAdapter
            return null
        }

        companion object {
            val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
