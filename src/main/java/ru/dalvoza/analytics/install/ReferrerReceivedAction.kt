/*
 * Passes a received referrer URI to each receiver of the sender, in list order.
 */
package ru.dalvoza.analytics.install

import android.net.Uri
import ru.dalvoza.analytics.install.error.InstallReferrerSendException

class ReferrerReceivedAction(private val sender: InstallReferrerSender) : (Uri) -> Unit {

    override fun invoke(url: Uri) {
        val receivers = sender.run { installReferrerReceivers }
        val logger = sender.logger

        // Each receiver runs inside its own try block. A throwing receiver is logged with its
        // class name and wrapped cause, and the remaining receivers still get the URI.
        receivers.forEach { processor ->
            try {
                // This is logged once per receiver, not once per URI.
                logger.debug("OnReferrerUrlReceived: $url")
                processor.handle(url)
            } catch (e: Throwable) {
                logger.error(
                    InstallReferrerSendException(
                        "Error has occured during processing install referrer by ${processor::class.qualifiedName} processor",
                        e
                    )
                )
            }
        }
    }
}
