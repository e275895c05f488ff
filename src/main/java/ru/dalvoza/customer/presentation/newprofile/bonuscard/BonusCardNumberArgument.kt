package ru.dalvoza.customer.presentation.newprofile.bonuscard

import androidx.fragment.app.Fragment

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads the fragment's own arguments, not thisRef, and caches nothing, so every read looks the
 * bundle up again.
 */
class BonusCardNumberArgument<T, V>(private val fragment: Fragment) : ReadOnlyProperty<T, String> {
    override fun getValue(thisRef: T, property: KProperty<*>): String {
        val value = fragment.arguments?.get("ARG_BONUS_CARD_NUMBER")
        // The argument must be a String when present; a missing one fails the cast below
        if (value != null && value !is String) {
            throw ClassCastException("Property ARG_BONUS_CARD_NUMBER has different class type")
        }
        // A null value passes the check above and throws here.
        return value as String
    }
}
