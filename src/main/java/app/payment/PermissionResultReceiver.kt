/*
 * Listens for two permission-result broadcast actions, forwards the action string to the callback,
 * and unregisters itself after either one.
 */
package app.payment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import spay.sdk.core.ForwardingStringLambda

internal class PermissionResultReceiver(
    private val callback: ForwardingStringLambda
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored and leaves the receiver registered.
        when (intent.action) {
            "action_permissions_granted" -> {
                callback.invoke("action_permissions_granted")
                context.unregisterReceiver(this)
            }
            "action_permissions_denied" -> {
                callback.invoke("action_permissions_denied")
                context.unregisterReceiver(this)
            }
        }
    }
}
