/*
 * Turns push data of type "category" into a CategoryPush, and returns null for any other type so
 * another factory can try.
 */
package ru.dalvoza.presentation.notification

/**
 * Builds a [CategoryPush] from data of type "category" that carries a categoryId.
 */
class CategoryPushFactory : PushFactory {
    override fun create(pushData: Map<String, String?>): CategoryPush? {
        if (pushData[PushKeys.TYPE] != "category") return null
        // A missing, empty or whitespace-only category_id rejects the push with null.
        val categoryId = pushData.nonBlank(PushKeys.CATEGORY_ID) ?: return null
        // Other absent fields become empty strings. For example, a push without an image gets a
        // blank image.
        return CategoryPush(
            pushId = pushData[PushKeys.PUSH_ID].orEmpty(),
            title = pushData[PushKeys.TITLE].orEmpty(),
            text = pushData[PushKeys.TEXT].orEmpty(),
            image = pushData[PushKeys.IMAGE].orEmpty(),
            categoryId = categoryId,
        )
    }
}
