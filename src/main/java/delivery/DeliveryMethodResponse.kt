/*
 * JSON model of a delivery method, nested in both task and registry responses; its package number
 * patterns may be null.
 */
package delivery

import json.JsonField

data class DeliveryMethodResponse(
    @JsonField("id")
    val id: String,
    @JsonField("method_name")
    val methodName: String,
    @JsonField("name")
    val name: String,
    @JsonField("package_number_regex")
    val packageNumberRegex: List<String>?
)
