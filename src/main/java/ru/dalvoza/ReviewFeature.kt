package ru.dalvoza

import ru.dalvoza.customer.presentation.ReviewNavigation

/**
 * Reviews: their screens ask for sign-in through [navigation].
 */
class ReviewFeature(val navigation: ReviewNavigation)
