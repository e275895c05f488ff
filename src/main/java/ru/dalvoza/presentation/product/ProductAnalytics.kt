package ru.dalvoza.presentation.product

import ru.dalvoza.analytics.AnalyticsTracker

/**
 * Analytics of the product screen: gives its presenter direct access to the tracker.
 */
class ProductAnalytics(val tracker: AnalyticsTracker)
