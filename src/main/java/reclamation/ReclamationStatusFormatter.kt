/*
 * Maps each reclamation State to a string resource id. The when has no else branch, so adding a
 * State without a matching branch stops the code compiling.
 */
package reclamation

import ru.dalvoza.customer.R
import ru.dalvoza.domain.order.reclamation.Reclamation.State

/**
 * The text shown for a reclamation's state.
 */
object ReclamationStatusFormatter {
    /**
     * Returns a resource id rather than text; callers resolve it, for example with getString.
     */
    fun format(state: State): Int = when (state) {
        State.NEW -> R.string.reclamation_state_new
        State.ERROR -> R.string.reclamation_state_error
        State.READY -> R.string.reclamation_state_ready
        State.SHIPPING -> R.string.reclamation_state_shipping
        State.PROCESSING -> R.string.reclamation_state_processing
        State.APPROVED -> R.string.reclamation_state_approved
        State.CANCELED -> R.string.reclamation_state_canceled
        State.REJECTED -> R.string.reclamation_state_rejected
        State.DONE -> R.string.reclamation_state_done
        State.RETURNED -> R.string.reclamation_state_returned
    }
}
