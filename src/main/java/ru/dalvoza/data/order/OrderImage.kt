/*
 * Wraps one image reference read from the JSON "image" key.
 */
package ru.dalvoza.data.order

import json.JsonField

class OrderImage(
    @JsonField("image") val image: String
)
