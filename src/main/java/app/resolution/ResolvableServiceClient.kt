/*
 * Carries resolution requests to the platform through an activity. For a Resolve request, it
 * starts the error's resolution and passes the request id as the request code. That lets the
 * returned activity result be matched to its request.
 */
package app.resolution

import android.content.IntentSender
import io.galnorex.NavigationActivity
import requests.ResolutionRequest
import ru.dalvoza.uiaware.presentation.BaseUiAwareServiceClient
import storage.ComponentIdStorage

class ResolvableServiceClient(
    uiAwareResolvables: LocationResolvableCoordinator,
    componentIdStorage: ComponentIdStorage,
    activity: NavigationActivity
) : BaseUiAwareServiceClient<ResolutionRequest, Int>(uiAwareResolvables, componentIdStorage) {
    /**
     * Built from this client's own activity.
     */
    val resolveApi: ResolveApi = ActivityResolveApi(activity)

    @Throws(IntentSender.SendIntentException::class)
    override fun sendRequest(request: ResolutionRequest, requestId: Int, componentId: Int) {
        when (request) {
            is ResolutionRequest.Resolve -> resolveApi.startResolution(requestId, request.resolvableApiError)
        }
    }
}
