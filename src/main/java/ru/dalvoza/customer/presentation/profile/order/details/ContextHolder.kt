/*
 * Holds one Context in a read-only property so it can be passed around as a value.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.content.Context

class ContextHolder(val context: Context)
