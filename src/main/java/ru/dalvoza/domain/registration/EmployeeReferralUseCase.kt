/*
 * Resolves a short link, passed as the string parameter, into a deeplink result by delegating to
 * the referral repository. DeeplinkResult is imported under the name Referral.
 */
package ru.dalvoza.domain.registration

import io.reactivex.Single
import repository.ReferralRepository
import ru.dalvoza.domain.registration.DeeplinkResult as Referral
import usecase.SingleUseCase as UseCase

class EmployeeReferralUseCase(
    private val employeeReferralDataSource: ReferralRepository
) : UseCase<String, Referral>() {


    override fun execute(params: String): Single<Referral> {
        return employeeReferralDataSource.getDeeplinkByShortlink(params)
    }
}
