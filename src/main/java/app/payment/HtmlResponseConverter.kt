/*
 * A Retrofit converter that reads a response body as text and parses it with jsoup's HTML parser
 * into an HtmlPage. FACTORY supplies this converter only when the requested type is HtmlPage.
 */
package app.payment

import java.io.StringReader
import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.jsoup.nodes.Document
import retrofit2.Converter
import retrofit2.Retrofit

class HtmlResponseConverter : Converter<ResponseBody, HtmlPage> {

    companion object {
        val FACTORY = object : Converter.Factory() {
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<out Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                // Returning null lets Retrofit try the next registered converter factory for any
                // other type.
                return if (type == HtmlPage::class.java) HtmlResponseConverter() else null
            }
        }
    }

    override fun convert(responseBody: ResponseBody): HtmlPage {
        // Reads the whole body into memory as one string, which consumes the body.
        val html = responseBody.string()
        val document: Document = org.jsoup.parser.Parser.htmlParser().parseInput(StringReader(html), "")
        return HtmlPage(document)
    }
}
