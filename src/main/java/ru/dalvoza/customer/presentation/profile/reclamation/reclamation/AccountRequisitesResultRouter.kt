/*
 * Finishes the reclamation flow once account requisites are chosen: the draft stored in the
 * current screen's arguments gets the requisites merged in and is handed to ReclamationNavigator
 * with the nearest router root. showResult only forwards to the companion function, which also
 * accepts a plain Fragment.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation

import androidx.fragment.app.Fragment
import app.navigation.RouterProvider
import reclamationmodel.AccountRequisites
import reclamation.ReclamationDraft
import reclamationflow.ReclamationNavigator
import ru.dalvoza.presentation.base.navigation.ResultRouter
import ru.dalvoza.presentation.problem.ProblemFragment

class AccountRequisitesResultRouter :
	ResultRouter<AccountRequisites> {

	override fun showResult(
		result: AccountRequisites,
		fragment: ProblemFragment
	) {
		openAccountRequisites(result, fragment)
	}

	companion object {

		fun openAccountRequisites(
			result: AccountRequisites,
			fragment: Fragment
		) {
			// If the arguments hold no draft, nothing happens.
			val draft = fragment.arguments?.getParcelable<ReclamationDraft>("reclamation_draft") ?: return
			val newDraft = draft.copy(accountRequisites = result)
			val root = (fragment.parentFragment as? RouterProvider ?: fragment.activity as RouterProvider).root
			ReclamationNavigator.navigate(newDraft, root)
		}
	}
}
