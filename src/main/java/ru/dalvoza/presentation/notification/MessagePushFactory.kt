/*
 * Turns push data of type "message" into a MessagePush; any other type gives null.
 */
package ru.dalvoza.presentation.notification

/**
 * Builds a [MessagePush] from data of type "message".
 */
class MessagePushFactory : PushFactory {
    override fun create(pushData: Map<String, String?>): MessagePush? {
        if (pushData[PushKeys.TYPE] != "message") return null
        // Only the type is checked here. A missing push_id, title, text or image becomes an empty
        // string.
        return MessagePush(
            pushId = pushData[PushKeys.PUSH_ID].orEmpty(),
            title = pushData[PushKeys.TITLE].orEmpty(),
            text = pushData[PushKeys.TEXT].orEmpty(),
            image = pushData[PushKeys.IMAGE].orEmpty(),
        )
    }
}
