package ru.dalvoza.domain.catalog

/**
 * The product screen's name for the use case of the article and its recommendations.
 */
typealias GetRecommendedProducts = GetArticle
