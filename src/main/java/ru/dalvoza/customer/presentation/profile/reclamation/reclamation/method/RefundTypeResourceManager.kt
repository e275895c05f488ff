package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method

import android.content.Context

/**
 * Gives the refund type list its strings and theme. The Context is fixed at construction.
 */
class RefundTypeResourceManager(
    val context: Context
)
