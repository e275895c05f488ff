/*
 * Enumerates three publish market types, one constant per market.
 */
package ru.dalvoza.core.buildvars

enum class PublishMarketType {
    GOOGLE_PLAY,
    RU_STORE,
    APP_GALLERY,
}
