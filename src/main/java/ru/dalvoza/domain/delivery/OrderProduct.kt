package ru.dalvoza.domain.delivery

import ru.dalvoza.domain.common.Image

/**
 * An item of a delivered order: its name, article, images and the barcodes (EANs) of the pieces
 * handed over; a cancelled item carries the courier's comment.
 */
data class OrderProduct(
    val name: String,
    val artNumber: String,
    val state: State,
    val articleId: String,
    val logos: List<Image>,
    val eans: List<String>,
    val cancelComment: String,
) {

    enum class State {
        READY,
        CANCELED,
    }
}
