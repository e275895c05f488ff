package pagesource

/**
 * What the web page screen loads, under the name its presenter takes it by.
 */
typealias PageSource = ru.dalvoza.common.webpage.source.WebPageSource
