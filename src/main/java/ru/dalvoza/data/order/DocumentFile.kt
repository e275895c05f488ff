/*
 * Wraps a single file string under the "file" key.
 */
package ru.dalvoza.data.order

import json.JsonField

class DocumentFile(
    @JsonField("file")
    val file: String,
)
