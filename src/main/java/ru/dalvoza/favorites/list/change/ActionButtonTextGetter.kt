/*
 * Reads the text of an action button model, which may be null.
 */
package ru.dalvoza.favorites.list.change

import textchange.ActionButtonModel

internal object ActionButtonTextGetter : (ActionButtonModel) -> String? {
    override fun invoke(model: ActionButtonModel) = model.text
}
