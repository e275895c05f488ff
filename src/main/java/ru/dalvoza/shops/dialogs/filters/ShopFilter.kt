package ru.dalvoza.shops.dialogs.filters

import java.io.Serializable

/**
 * A filter of the shops list: [id] is the shop service it keeps, [title] the name shown for it.
 * Serializable, so lists of filters travel in the filters dialog's arguments.
 */
data class ShopFilter(
    val id: String,
    val title: String,
) : Serializable
