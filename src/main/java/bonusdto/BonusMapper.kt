/*
 * Turns bonus DTOs from the server into domain Bonus values, filling in defaults instead of
 * failing on missing or malformed fields.
 */
package bonusdto

import app.bonus.Bonus
import app.bonus.BonusStatus
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime

object BonusMapper {

    /**
     * Reads an ISO date-time with or without an offset, or a plain date (at its start); null or anything else gives null.
     */
    fun toDateTime(value: String?): LocalDateTime? {
        // An empty string returns here without trying any parser.
        if (value.isNullOrEmpty()) return null
        // An offset form keeps its local clock time and drops the offset, with no conversion to
        // the device's zone.
        return runCatching { OffsetDateTime.parse(value).toLocalDateTime() }
            .recoverCatching { LocalDateTime.parse(value) }
            .recoverCatching { LocalDate.parse(value).atStartOfDay() }
            .getOrNull()
    }

    /**
     * Missing texts become empty and an unparsable amount becomes zero. Status matches regardless
     * of case, so "charge" gives Charge; a null or unknown status gives Unknown.
     */
    fun toBonus(dto: BonusDto): Bonus = Bonus(
        id = dto.id,
        created = toDateTime(dto.created),
        name = dto.name.orEmpty(),
        description = dto.description.orEmpty(),
        amount = dto.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO,
        status = when (dto.status?.uppercase()) {
            "CHARGE" -> BonusStatus.Charge
            "WRITE_OFF" -> BonusStatus.WriteOff
            "BURNOUT" -> BonusStatus.Burnout
            else -> BonusStatus.Unknown
        },
        start = toDateTime(dto.start),
        end = toDateTime(dto.end),
    )
}
