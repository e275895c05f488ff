/*
 * Holds one action reason as Gson reads it from JSON; state may be null, but both required flags
 * are always present.
 */
package app.actionreason

import com.google.gson.annotations.SerializedName

class ActionReason(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("state")
    val state: String?,
    @SerializedName("is_comment_required")
    val isCommentRequired: Boolean,
    @SerializedName("is_image_required")
    val isImageRequired: Boolean,
)
