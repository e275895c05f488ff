/*
 * Registration reply: the media id, plus form data that the upload needs.
 */
package ru.dalvoza.data.mediafileupload

import json.JsonField

data class MediaFileResponse(
    @JsonField("id")
    val id: String,
    @JsonField("form_data")
    val formData: FormDataResponse?
)
