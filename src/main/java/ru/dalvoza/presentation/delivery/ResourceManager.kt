/*
 * Supplies the string resource ids shown in the presenter's delivery refusal badges.
 */
package ru.dalvoza.presentation.delivery

import ru.dalvoza.R

class ResourceManager

internal val ResourceManager.notEnough: Int
    get() = R.string.order_badge_cart_not_enough_products

internal val ResourceManager.distiny: Int
    get() = R.string.order_badge_distiny
