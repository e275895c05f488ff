/*
 * Carries an employee's optional id and names from JSON, plus a required is_me flag.
 */
package workdata

import json.JsonField

class EmployeeProfile(
    @JsonField("ext_id") val extId: String?,
    @JsonField("last_name") val lastName: String?,
    @JsonField("first_name") val firstName: String?,
    @JsonField("is_me") val isMe: Boolean
)
