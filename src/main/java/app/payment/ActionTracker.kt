/*
 * Reports each tracked action to Dynatrace. trackAction first gets an action object, either a
 * shared fallback or a newly entered manual one. It then calls a() on that object with fixed keys
 * for the order number, view name, event label, HTTP code, error code, parsing error and flattened
 * parameters, and finally calls c().
 */
package app.payment

import com.dynatrace.android.agent.EventType
import spay.sdk.core.ActionListener
import spay.sdk.core.ActionType
import spay.sdk.core.ActionView
import spay.sdk.core.PayDataContract
import java.util.Vector

class ActionTracker(

    private val sPayDataContract: PayDataContract,
) : ActionListener {

    override fun trackAction(
        action: TitleProvider,
        view: ActionView,
        actionType: ActionType,
        params: Map<String, String>?,
        httpCode: Int?,
        errorCode: String?,
        errorMessage: String?
    ) {

        val actionName = action.title
        val logTag = k4.o_2.a
        // Enters a manual Dynatrace action named after the tracked action.
        val trackedAction: k4.j_2
        // When the k4.q_2.b flag is false, the existing k4.r_2.a object is used and no manual
        // action is built, so every a() call below goes to it.
        if (!k4.q_2.b.get()) {
            trackedAction = k4.r_2.a
        } else {
            val actionTag = k4.k_2.r
            val sessionTag = com.dynatrace.android.agent.data.a_2.l
            val session = com.dynatrace.android.agent.data.a_2.b(k4.u_2.d.a(), false)
            val serverId = k4.b_2.m.c
            val manualAction = k4.k_2(actionName, EventType.ACTION_MANUAL, 0L, session, serverId)
            k4.a_2.a()
            if (!manualAction.e) {
                (k4.a_2.b.get() as Vector<Any?>).add(manualAction)
            }
            k4.f_2.a(actionName, 1, 0L, manualAction, session, serverId)
            trackedAction = manualAction
        }

        // A null, empty or whitespace-only order number becomes null, so all three reach a() the
        // same way.
        val orderNumber = sPayDataContract.getOrderNumber().takeIf { !it.isNullOrBlank() }
        trackedAction.a("OrderNumber", orderNumber)
        trackedAction.a("View", view.name)
        trackedAction.a("Event", actionType.label)
        trackedAction.a("HttpCode", httpCode?.toString())
        trackedAction.a("ErrorCode", errorCode)
        trackedAction.a("ParsingError", errorMessage)

        // Each entry becomes a "(key, value); " piece, so {a=1, b=2} gives "(a, 1); (b, 2); ". A
        // null or empty map yields null.
        val actionParams = params?.entries?.fold("") { acc, entry ->
            "$acc${Pair(entry.key, entry.value)}; "
        }?.takeIf { it.isNotBlank() }
        trackedAction.a("ActionParams", actionParams)

        trackedAction.c()
    }
}
