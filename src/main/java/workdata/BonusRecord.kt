/*
 * Describes a bonus read from JSON, with a nullable BigDecimal amount, an optional WorkTask and
 * multiplier, and a required EmployeeProfile.
 */
package workdata

import json.JsonField
import java.math.BigDecimal

class BonusRecord(
    @JsonField("id") val id: String,
    @JsonField("amount") val amount: BigDecimal?,
    @JsonField("task") val task: WorkTask?,
    @JsonField("duration") val duration: String?,
    @JsonField("multiplier") val multiplier: Double?,
    @JsonField("employee") val employee: EmployeeProfile
)
