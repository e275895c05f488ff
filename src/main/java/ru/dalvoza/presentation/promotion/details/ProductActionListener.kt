package ru.dalvoza.presentation.promotion.details

/**
 * The product card menu listener of the promotion screen: favorite and remove actions by adapter position.
 */
typealias ProductActionListener = PromotionProductMenuListener
