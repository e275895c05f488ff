/*
 * Supplies the analytics configuration as a Single that emits once or fails.
 */
package ru.dalvoza.analytics.domain

import io.reactivex.Single

interface ConfigurationProvider {
    fun observeConfiguration(): Single<AnalyticsConfiguration>
}
