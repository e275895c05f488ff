/*
 * Wraps a parsed jsoup Document; HtmlResponseConverter builds it from response bodies.
 */
package app.payment

import org.jsoup.nodes.Document

data class HtmlPage(val content: Document)
