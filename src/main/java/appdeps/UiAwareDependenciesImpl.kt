package appdeps

import dialogs.DialogDispatcher
import messages.MessageDispatcher
import presentationdi.UiAwareDependencies
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.platform.di.PlatformServicesDependencies
import ru.dalvoza.uiaware.permissions.UiAwarePermissions

/**
 * The services that answer through the screen that is shown. Each is made once, on first read,
 * and shared by every later reader.
 */
class UiAwareDependenciesImpl(
    val platformServices: PlatformServicesDependencies,
    private val app: CustomerApp,
) : UiAwareDependencies {

    private val permissions by lazy { UiAwarePermissions(app) }

    private val dialogs by lazy { DialogDispatcher() }

    private val messages by lazy { MessageDispatcher() }

    override fun uiAwarePermissions(): UiAwarePermissions = permissions

    override fun dialogDispatcher(): DialogDispatcher = dialogs

    override fun messageDispatcher(): MessageDispatcher = messages
}
