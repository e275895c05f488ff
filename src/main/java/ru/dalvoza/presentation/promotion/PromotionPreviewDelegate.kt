package ru.dalvoza.presentation.promotion

/**
 * The photo gallery delegate of the promotion screen: one full-width picture per Photo.
 */
internal typealias PromotionPreviewDelegate = PromotionDelegate2
