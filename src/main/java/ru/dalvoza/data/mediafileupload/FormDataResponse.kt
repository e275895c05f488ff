/*
 * Upload target from the server: a url and the form fields to post with the file.
 */
package ru.dalvoza.data.mediafileupload

import json.JsonField

data class FormDataResponse(
    @JsonField("url")
    val url: String,
    @JsonField("fields")
    val fields: Map<String, String>
)
