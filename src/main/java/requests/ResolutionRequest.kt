package requests

import ru.dalvoza.platform.resolvables.errors.ResolvableApiError

/**
 * What the location services ask the shown screen to resolve.
 */
sealed class ResolutionRequest {
    /**
     * Start the platform's resolution of [resolvableApiError] (e.g. turning location on).
     */
    data class Resolve(val resolvableApiError: ResolvableApiError) : ResolutionRequest()
}
