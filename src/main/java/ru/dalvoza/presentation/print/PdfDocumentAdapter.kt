package ru.dalvoza.presentation.print

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import io.reactivex.disposables.Disposable
import ru.dalvoza.core.rx.RxSchedulers
import java.io.FileOutputStream

/**
 * Hands a PDF downloaded from [remotePdfDocumentSource] to the Android print framework. The
 * document is downloaded when the framework asks for its content, and written unchanged: the
 * printer gets the pages of the PDF as they are.
 */
class PdfDocumentAdapter(
    private val schedulers: RxSchedulers,
    private val remotePdfDocumentSource: RemotePdfDocumentSource,
    private val jobName: String,
) : PrintDocumentAdapter() {

    private var writeDisposable: Disposable? = null

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }
        // The page count is known only once the PDF is downloaded, so it is left to the framework.
        val info = PrintDocumentInfo.Builder(jobName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()
        callback.onLayoutFinished(info, newAttributes != oldAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback
    ) {
        writeDisposable?.dispose()
        val disposable = remotePdfDocumentSource.load()
            .map { bytes ->
                FileOutputStream(destination.fileDescriptor).use { it.write(bytes) }
                true
            }
            .subscribeOn(schedulers.ioScheduler())
            .observeOn(schedulers.mainThreadScheduler())
            .subscribe(
                { callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES)) },
                { error -> callback.onWriteFailed(error.message) }
            )
        writeDisposable = disposable
        cancellationSignal?.setOnCancelListener {
            disposable.dispose()
            callback.onWriteCancelled()
        }
    }

    override fun onFinish() {
        writeDisposable?.dispose()
        writeDisposable = null
    }
}
