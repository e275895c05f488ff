package reclamationflow

import android.os.Bundle
import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import reclamation.ReclamationDraft
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.DraftReclamationDetailsRouter
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.location.SelectPickupLocationFragment

/**
 * The last step of a new reclamation once the refund is settled: the customer picks where the
 * goods are collected, and DraftReclamationDetailsRouter then opens the draft's details.
 */
object ReclamationNavigator {

    fun navigate(draft: ReclamationDraft, router: RouterRoot) {
        val fragment = SelectPickupLocationFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("result_router", DraftReclamationDetailsRouter())
            putParcelable("reclamation_draft", draft)
        }
        router.navigateTo(ForwardCommand(fragment.toRoute()))
    }
}
