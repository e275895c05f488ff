package ru.dalvoza.presentation

import android.content.Context
import ru.dalvoza.navgroup.LabelProvider

/**
 * Resolves the name suggestions screen's labels from the application's resources.
 */
class NameLabelProvider(private val context: Context) : LabelProvider {
    override fun labelFor(resId: Int): String = context.getString(resId)
}
