package ru.dalvoza.review

import androidx.fragment.app.Fragment

/**
 * Opens the screen asking the customer to rate the app. Looked up in the feature registry.
 */
interface InAppReviewRouter {
    fun createScreen(): Fragment
}
