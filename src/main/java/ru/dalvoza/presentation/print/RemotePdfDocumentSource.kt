package ru.dalvoza.presentation.print

import io.reactivex.Single
import ru.dalvoza.domain.common.CommonDataSource

/**
 * A PDF document that lives on the backend at [url]. Each [load] downloads it again.
 */
class RemotePdfDocumentSource(
    private val commonDataSource: CommonDataSource,
    val url: String,
) {

    /** The bytes of the document. */
    fun load(): Single<ByteArray> = commonDataSource.downloadFile(url)
}
