/*
 * Requests each URL of a GraphBnplRequest through PaymentOrderApi, one after another, and passes
 * the PayDataContract a map from URL to the text of the document's first title element. invoke
 * casts its untyped input and hands it to fetchTitles.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import org.jsoup.internal.StringUtil
import spay.sdk.core.PayDataContract

internal class PageTitleUseCase(
    private val pageTitleApi: PaymentOrderApi,
    private val sPayDataContract: PayDataContract,
) : SuspendAction() {

    override suspend fun invoke(input: Any?, dispatcher: CoroutineDispatcher) {
        fetchTitles(input as GraphBnplRequest)
    }

    suspend fun fetchTitles(input: GraphBnplRequest) {
        val map = mutableMapOf<String, String>()
        for (url in input.urls) {
            val paymentOrder = pageTitleApi.getPaymentOrder(url)
            // A failed response adds no entry, and a repeated URL keeps its last title.
            if (paymentOrder.isSuccessful) {
                val doc = paymentOrder.body()?.content
                val elements = doc?.getElementsByTag("title")
                val element = elements?.firstOrNull()
                // A missing body, document or title tag gives an empty title.
                val text = element?.let { StringUtil.normaliseWhitespace(it.text()).trim() } ?: ""
                map[url] = text
            }
        }
        sPayDataContract.onPageTitleListReceived(map)
    }
}
