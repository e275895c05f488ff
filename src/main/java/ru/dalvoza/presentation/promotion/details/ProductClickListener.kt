package ru.dalvoza.presentation.promotion.details

/**
 * The product card click listener of the promotion screen: opens the clicked product.
 */
typealias ProductClickListener = ProductOpenListener
