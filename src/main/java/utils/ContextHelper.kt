package utils

import android.content.Context

/**
 * Keeps the context the main screen was shown with.
 */
class ContextHelper(val context: Context)
