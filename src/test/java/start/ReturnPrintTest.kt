package start

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class ReturnPrintTest : StandInTest() {

    @Test
    fun printStartsAJobWithTheClaimsDocument() {
        val claim = ReturnsTest.claimOnAReceivedItem(StandInSession(StandInServer.server, "+79990009957"))
        val number = claim.get("number").asString
        val item = claim.getAsJsonObject("item").get("id").asString

        val app = ReturnsTest.myReturns()
        ReturnsTest.openClaim(app, number)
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
}
