package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName as b_2

/**
 * Slugs other than "vk" and "yandex" are dropped when mapping.
 */
class OauthMethod {
    @b_2("slug")
    val slug: String = ""

    @b_2("display")
    val display: ImageDisplay? = null
}
