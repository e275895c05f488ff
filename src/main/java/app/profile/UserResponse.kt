/*
 * Models the signed-in user parsed from JSON. Only the id is required, and the other fields stay
 * null when absent.
 */
package app.profile

import json.JsonField

class UserResponse {
    @field:JsonField("additional_outlets")
    val additionalOutlets: List<String>? = null
    @field:JsonField("avatar")
    val avatar: String? = null
    /**
     * The JSON key "outlet" fills this shop id field.
     */
    @field:JsonField("outlet")
    val currentShopId: String? = null
    @field:JsonField("email")
    val email: String? = null
    @field:JsonField("first_name")
    val firstName: String? = null
    /**
     * These nested agent credentials can be turned into login credentials through
     * toLoginCredentials.
     */
    @field:JsonField("ibox_data")
    val iboxData: AgentCredentials? = null

    /**
     * Reading id before the parser sets it throws.
     */
    @field:JsonField("id")
    lateinit var id: String
        private set
    @field:JsonField("last_name")
    val lastName: String? = null
    @field:JsonField("middle_name")
    val middleName: String? = null
    @field:JsonField("phone")
    val phone: String? = null
    @field:JsonField("position")
    val position: String? = null
    @field:JsonField("roles")
    val roles: List<String>? = null
    @field:JsonField("username")
    val username: String? = null
}
