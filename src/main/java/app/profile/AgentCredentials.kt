/*
 * Holds an agent username and password read from JSON; either may be absent.
 */
package app.profile

import json.JsonField

class AgentCredentials {
    @field:JsonField("agent_password")
    val password: String? = null
    @field:JsonField("agent_username")
    val username: String? = null
}
