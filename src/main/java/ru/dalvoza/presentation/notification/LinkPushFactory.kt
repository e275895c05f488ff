package ru.dalvoza.presentation.notification

/**
 * Builds a [LinkPush] from data of type "link" that carries a link.
 */
class LinkPushFactory : PushFactory {
    override fun create(pushData: Map<String, String?>): LinkPush? {
        if (pushData[PushKeys.TYPE] != "link") return null
        val link = pushData.nonBlank(PushKeys.LINK) ?: return null
        return LinkPush(
            pushId = pushData[PushKeys.PUSH_ID].orEmpty(),
            title = pushData[PushKeys.TITLE].orEmpty(),
            text = pushData[PushKeys.TEXT].orEmpty(),
            image = pushData[PushKeys.IMAGE].orEmpty(),
            link = link,
        )
    }
}
