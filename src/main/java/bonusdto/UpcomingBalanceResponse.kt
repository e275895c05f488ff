package bonusdto

import com.google.gson.annotations.SerializedName

/**
 * The next bonus burnout and the next charge, each absent when none is due.
 */
class UpcomingBalanceResponse(
    @SerializedName("burnout")
    val burnout: BonusDto?,
    @SerializedName("charge")
    val charge: BonusDto?,
)
