/*
 * Request body for registering a media file, sent under the JSON keys app_label, model_name, name
 * and field.
 */
package ru.dalvoza.data.mediafileupload

import json.JsonField

class FileUploadRequest(
    @JsonField("app_label")
    private val appLabel: String,
    @JsonField("model_name")
    private val modelName: String,
    @JsonField("name")
    private val name: String,
    @JsonField("field")
    private val field: String
)
