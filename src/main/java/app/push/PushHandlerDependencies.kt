package app.push

import android.content.Intent
import app.media.ItemLauncher
import app.media.PushMessage
import push.PushHandler
import ru.dalvoza.presentation.notification.NotificationPush
import ru.dalvoza.presentation.notification.PushFactory

/**
 * The push handler of the notification graph: the first of [factories] that accepts a push's data
 * builds its message, and the processor registered for the message's class shows it and builds
 * the intent it opens.
 */
class PushHandlerDependencies(
    private val factories: List<PushFactory>,
    private val processors: Map<Class<*>, ItemLauncher<*>>,
) : PushHandler {

    override fun parse(pushData: Map<String, String?>): PushMessage =
        factories.firstNotNullOfOrNull { it.create(pushData) } ?: UnknownPush

    override fun toIntent(message: PushMessage): Intent? = processorOf(message)?.createIntent(message)

    override fun show(message: PushMessage) {
        val requestCode = (message as? NotificationPush)?.id ?: 0
        processorOf(message)?.process(message, requestCode)
    }

    override fun handleWithBackoff(pushData: Map<String, String>, imageErrorCount: Int) {
        show(parse(pushData))
    }

    @Suppress("UNCHECKED_CAST")
    private fun processorOf(message: PushMessage): ItemLauncher<PushMessage>? =
        processors[message.javaClass] as ItemLauncher<PushMessage>?

    /**
     * Data that no factory accepts: nothing is shown and nothing opens.
     */
    private object UnknownPush : PushMessage
}
