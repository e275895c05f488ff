/*
 * Turns push data of type "promotion" into a PromotionPush, and returns null for any other type so
 * another factory can try.
 */
package ru.dalvoza.presentation.notification

/**
 * Builds a [PromotionPush] from data of type "promotion" that carries a promotionId.
 */
class PromotionPushFactory : PushFactory {
    override fun create(pushData: Map<String, String?>): PromotionPush? {
        if (pushData[PushKeys.TYPE] != "promotion") return null
        // A missing, empty or whitespace-only promotion_id rejects the push with null.
        val promotionId = pushData.nonBlank(PushKeys.PROMOTION_ID) ?: return null
        // Other absent fields become empty strings. For example, a push without a title gets a
        // blank title.
        return PromotionPush(
            pushId = pushData[PushKeys.PUSH_ID].orEmpty(),
            title = pushData[PushKeys.TITLE].orEmpty(),
            text = pushData[PushKeys.TEXT].orEmpty(),
            image = pushData[PushKeys.IMAGE].orEmpty(),
            promotionId = promotionId,
        )
    }
}
