/*
 * Exposes the group name of the bottom floating banner place as an RxJava Single produced by a
 * coroutine.
 */
package ru.dalvoza.domain.promotion

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import cd.ErrorLogger
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.SharedInstanceHolder

class GetBottomFloatingBannerPlace(
    val dispatchers: SharedInstanceHolder,
    val promotionDataSource: PromotionDataSource,
    val checkBannerPlaceHadInteraction: CheckBannerPlaceHadInteraction,
    val logger: ErrorLogger,
) {
    /**
     * rxSingle runs the block in CoroutineDefaults.context on each subscription and emits its
     * value, which is always BannerGroupName.BottomLinePlace.bottomLine.
     */
    operator fun invoke(): Single<BannerGroupName> =
        rxSingle(CoroutineDefaults.context) {
            BannerGroupName.BottomLinePlace.bottomLine
        }
}
