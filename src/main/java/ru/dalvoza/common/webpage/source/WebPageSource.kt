package ru.dalvoza.common.webpage.source

import android.os.Parcelable
import io.reactivex.Single
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import websource.PageSource
import websource.SingleSource

/**
 * Where the web page screen gets its address; it travels in the screen's arguments.
 */
sealed class WebPageSource : PageSource, Parcelable {

    /**
     * A page the web view opened by itself, such as a popup: its content arrives with the popup's
     * web view, so there is no address to load.
     */
    @Parcelize
    data object Default : WebPageSource() {
        override fun toSingle(): Single<String> = Single.just(BLANK_PAGE)
    }

    /**
     * Loads the address [source] gives. The source must itself be Parcelable to be kept in the
     * arguments.
     */
    @Parcelize
    class SingleWebPageSource(val source: @RawValue SingleSource) : WebPageSource() {
        override fun toSingle(): Single<String> = source.toSingle()
    }

    private companion object {
        const val BLANK_PAGE = "about:blank"
    }
}
