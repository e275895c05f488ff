package websource

/**
 * A page whose url is resolved when the page is opened.
 */
interface PageSource : SingleSource
