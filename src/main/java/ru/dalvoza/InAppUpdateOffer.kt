/*
 * Answers an update offer by logging it and starting the update flow through the injected starter;
 * a failure to send the flow's intent is caught, so the offer then does nothing.
 */
package ru.dalvoza

import android.content.IntentSender
import logging.Logger
import ru.dalvoza.platform.inappupdate.ActionStarter
import ru.dalvoza.platform.inappupdate.InAppUpdater

internal class InAppUpdateOffer(
    private val startUpdateFlowForResult: InAppUpdater.UpdateFlowStarter,
    updateType: InAppUpdater.AppUpdateType = InAppUpdater.AppUpdateType.FLEXIBLE,
) : InAppUpdateListener {

    override fun onUpdate(actionStarter: ActionStarter) {
        Logger.log("OfferUpdate")
        try {
            startUpdateFlowForResult.startUpdate(actionStarter)
        } catch (e: IntentSender.SendIntentException) {
            //ignore
        }
    }
}
