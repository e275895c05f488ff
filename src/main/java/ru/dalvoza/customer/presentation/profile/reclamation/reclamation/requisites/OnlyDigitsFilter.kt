/*
 * Stateless single-instance mapper that removes every nonDigitsRegex match from the text.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

import strings.nonDigitsRegex

/** Оставляет в тексте только цифры. */
object OnlyDigitsFilter : (CharSequence) -> CharSequence {

    override fun invoke(p1: CharSequence): CharSequence {
        // Empty input gives empty output.
        return nonDigitsRegex.replace(p1, "")
    }

}
