package ru.dalvoza.presentation.promotion.details

/**
 * The "see all" button listener of the promotion screen: opens the promotion info, ignoring repeats within 500 ms.
 */
typealias FragmentPromotionDetails = PromotionDetailsClickListener
