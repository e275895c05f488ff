/*
 * Serves as the Play Core IntentSenderForResultStarter that FlexibleUpdateStarter hands to
 * startUpdateFlowForResult. It passes the update flow's IntentSender on to the app's action
 * starter.
 */
package ru.dalvoza.platform.gms.inappupdate

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.google.android.play.core.common.IntentSenderForResultStarter
import ru.dalvoza.platform.inappupdate.InAppUpdater
import ru.dalvoza.platform.inappupdate.IntentSenderStarter
import ru.dalvoza.platform.inappupdate.UpdateActionStarter

internal class IntentSenderLauncher(
    actionStarter: UpdateActionStarter
) : IntentSenderForResultStarter {

    /**
     * The starter is stored as the wider InAppUpdater.ActionStarter type, so the type check below
     * decides whether it can launch anything.
     */
    private val actionStarter: InAppUpdater.ActionStarter = actionStarter

    // Only starters able to launch an intent sender run the update flow.
    @Throws(IntentSender.SendIntentException::class)
    override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        val starter = actionStarter
        // The request code, fill-in intent, flags and options are all dropped, and only the
        // IntentSender is passed on. A starter that is not an IntentSenderStarter makes the call a
        // silent no-op.
        if (starter is IntentSenderStarter) starter.startIntentSender(intent)
    }
}
