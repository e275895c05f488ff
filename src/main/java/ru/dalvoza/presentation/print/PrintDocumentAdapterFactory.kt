package ru.dalvoza.presentation.print

import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.common.CommonDataSource

/**
 * What a screen needs to build a [PdfDocumentAdapter] for a document at some URL: the schedulers
 * the download runs on and the data source that downloads it.
 */
class PrintDocumentAdapterFactory(
    val schedulers: RxSchedulers,
    val commonDataSource: CommonDataSource,
) {

    fun create(url: String, jobName: String): PdfDocumentAdapter =
        PdfDocumentAdapter(
            schedulers = schedulers,
            remotePdfDocumentSource = RemotePdfDocumentSource(commonDataSource, url),
            jobName = jobName,
        )
}
