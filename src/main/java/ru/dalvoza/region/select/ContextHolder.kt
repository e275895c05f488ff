/*
 * Wraps an Android Context in a single read-only property.
 */
package ru.dalvoza.region.select

import android.content.Context

class ContextHolder(val context: Context)
