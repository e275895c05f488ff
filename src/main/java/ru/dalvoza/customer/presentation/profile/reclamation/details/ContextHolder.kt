/*
 * Wraps a Context in a plain object holding it as a read-only property.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import android.content.Context

class ContextHolder(
    val context: Context
)
