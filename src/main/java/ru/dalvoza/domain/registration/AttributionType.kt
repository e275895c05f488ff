package ru.dalvoza.domain.registration

/**
 * Where an install or open was attributed from.
 */
enum class AttributionType {
    APPSFLYER,
    DALVOZA,
    GOOGLE_PLAY,
    APPGALLERY,
    RU_STORE
}
