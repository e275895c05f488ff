package websource

/**
 * What the web page screen loads: its default page or a page from a SingleSource.
 */
typealias WebPageSource = ru.dalvoza.common.webpage.source.WebPageSource
