package analytics

import ru.dalvoza.WebNavigator
import ru.dalvoza.common.webpage.source.WebPageSource
import websource.PageSource

/**
 * Pages the app's screens open by key.
 */
object AppDependencyKey {

    /**
     * The terms of use: the offer terms whose address the company settings give, read when the page opens.
     */
    val analyticsSource: PageSource
        get() = WebPageSource.SingleWebPageSource(WebNavigator.OfferTermsSource())
}
