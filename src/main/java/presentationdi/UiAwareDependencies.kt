package presentationdi

import dialogs.DialogDispatcher
import messages.MessageDispatcher
import ru.dalvoza.uiaware.permissions.UiAwarePermissions

/**
 * What the customer graph takes from the UI-aware layer: services that need a shown screen to
 * answer (permission prompts, dialogs, messages).
 */
interface UiAwareDependencies {
    fun uiAwarePermissions(): UiAwarePermissions

    fun dialogDispatcher(): DialogDispatcher

    fun messageDispatcher(): MessageDispatcher
}
