package ru.dalvoza

import ru.dalvoza.customer.presentation.SearchFeatureConfig

/**
 * The search screen's settings in the customer app.
 */
class SearchFeature : CustomerRouteProvider by SearchFeatureConfig()
