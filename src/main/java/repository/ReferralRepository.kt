package repository

import io.reactivex.Single
import ru.dalvoza.domain.registration.DeeplinkResult

/**
 * Referral and short links.
 */
interface ReferralRepository {
    /** The deep link a short link stands for. */
    fun getDeeplinkByShortlink(shortlink: String): Single<DeeplinkResult>
}
