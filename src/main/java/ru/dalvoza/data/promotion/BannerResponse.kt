/*
 * Gson model of one banner in a banner place's items. A banner carries its action as a type and
 * value pair, an optional page id, an image, a title and subtitle, and an optional badge and story
 * settings. The nested classes mirror the JSON nesting.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.ImageDto

/**
 * settings defaults to null, so banners built in code can leave it out.
 */
class BannerResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("page_id")
    val pageId: String?,
    @SerializedName("image")
    val image: ImageDto,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("badge")
    val badge: Badge?,
    @SerializedName("settings")
    val settings: Settings? = null,
) {

    /** How the banner is shown as a story: its action button's name and an image's duration in ms. */
    class Settings(
        @SerializedName("button")
        val button: Button?,
        @SerializedName("duration")
        val duration: Long?,
    )

    /**
     * Only the story button's name is read.
     */
    class Button(
        @SerializedName("name")
        val name: String?,
    )

    /**
     * A badge holds an optional label and a separate value string.
     */
    class Badge(
        @SerializedName("label")
        val label: Label?,
        @SerializedName("value")
        val value: String?,
    )

    /**
     * The label's only field is its text.
     */
    class Label(
        @SerializedName("text")
        val text: String,
    )
}
