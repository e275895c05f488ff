/*
 * Loads a referrer string from a source and turns it into a Uri.
 */
package ru.dalvoza.analytics.install

import android.net.Uri
import io.reactivex.Maybe
import sellers.SellersSource

class SourceToReferrerFunction(private val sender: InstallReferrerSender) : (SellersSource) -> Maybe<Uri> {

    override fun invoke(source: SellersSource): Maybe<Uri> {
        return source.load().flatMap {
            // A parse exception is logged and becomes an empty Maybe, so the stream completes
            // without a value instead of failing.
            try {
                val uri = Uri.parse(it)
                Maybe.just(uri)
            } catch (e: Throwable) {
                sender.logger.error(e)
                Maybe.empty<Uri>()
            }
        }
    }
}
