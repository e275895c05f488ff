package motivation

import cd.ErrorLogger
import push.PushCoordinator
import pushactions.PushActionsListener
import ru.dalvoza.device.registration.domain.DeviceRegistrar
import ru.dalvoza.di.PushActionsImpl

/**
 * Dagger-style factory of the push graph: kind 1 builds the listener that handles received pushes
 * and new push tokens from the registrar, the push coordinator and the error logger.
 */
class MotivationProvider(
    private val registrarProvider: javax.inject.Provider<*>,
    private val pushHandlerProvider: javax.inject.Provider<*>,
    private val loggerProvider: javax.inject.Provider<*>,
    private val kind: Int,
) : dagger.internal.Factory<PushActionsListener> {

    override fun get(): PushActionsListener = when (kind) {
        1 -> PushActionsImpl(
            registrarProvider.get() as DeviceRegistrar,
            pushHandlerProvider.get() as PushCoordinator,
            loggerProvider.get() as ErrorLogger,
        )
        else -> throw IllegalArgumentException("No binding $kind")
    }
}
