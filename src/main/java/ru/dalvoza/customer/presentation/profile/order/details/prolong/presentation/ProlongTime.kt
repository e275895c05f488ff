/*
 * One selectable entry in the prolong list, pairing its choice with its label, description and
 * discount percent.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

import text.Badge

data class ProlongTime(
    val type: ProlongChoice,
    val label: Badge,
    val description: Badge.Distance,
    val discountPercent: Int,
)
