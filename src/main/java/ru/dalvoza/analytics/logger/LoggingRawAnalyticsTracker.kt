/*
 * Reports each tracked event to the error logger as one text line holding its name and its
 * parameters as JSON.
 */
package ru.dalvoza.analytics.logger

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import cd.ErrorLogger
import app.analytics2.EventTracker
import util.BundleConverter

class LoggingRawAnalyticsTracker(
    private val logger: ErrorLogger
) : EventTracker {

    /**
     * Gson is built on the first tracked event, then reused.
     */
    private val gsonLazy: Lazy<Gson> = lazy { GsonBuilder().create() }

    override fun track(eventParameters: Bundle, eventName: String) {
        val params = BundleConverter.toMap(eventParameters)
        logger.log(
            "EVENT: $eventName. PARAMS: ${gsonLazy.value.toJson(params)}"
        )
    }

}
