package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain

import ru.dalvoza.analytics.AnalyticsTracker

/**
 * Analytics of the add-to-cart dialog: gives the dialog's store direct access to the tracker.
 */
class AddProductToCartAnalytics(val tracker: AnalyticsTracker)
