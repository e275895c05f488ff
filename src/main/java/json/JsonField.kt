package json

import com.google.gson.annotations.SerializedName

/**
 * The JSON key of a field: Gson's own annotation, so Gson reads and writes the field under that key.
 */
typealias JsonField = SerializedName
