/*
 * Holds the string resources for the prolong screen's title, button and message, each wrapped as a
 * Badge.Distance.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

import ru.dalvoza.customer.R
import text.Badge

class ProlongResources {
    val prolongTitle: Badge.Distance = Badge.Distance(R.string.delivery_time_title)
    val prolongButton: Badge.Distance = Badge.Distance(R.string.delivery_time_prolong_button)
    val prolongMessage: Badge.Distance = Badge.Distance(R.string.delivery_time_prolong_message)
}
