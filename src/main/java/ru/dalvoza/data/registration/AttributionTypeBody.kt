package ru.dalvoza.data.registration

/**
 * The attribution sources as the API names them in AttributionBody.type.
 */
enum class AttributionTypeBody(val value: String) {
    APPSFLYER("appsflyer"),
    DALVOZA("dalvoza"),
    GOOGLE_PLAY("google_play"),
    APPGALLERY("appgallery"),
    RU_STORE("ru_store"),
}
