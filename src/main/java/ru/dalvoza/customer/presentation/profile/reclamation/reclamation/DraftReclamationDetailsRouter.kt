/*
 * Opens the reclamation details screen after an address is chosen. The stored draft is copied with
 * the address and passed to a new ReclamationDetailsFragment. That fragment is pushed with a
 * ForwardCommand on the parent's router root if the parent is a RouterProvider, otherwise on the
 * activity's.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.ForwardCommand
import app.navigation.RouterProvider
import app.navigation.toRoute
import reclamation.ReclamationDraft
import ru.dalvoza.customer.presentation.profile.reclamation.details.ReclamationDetailsFragment
import ru.dalvoza.presentation.base.navigation.ResultRouter
import ru.dalvoza.presentation.problem.ProblemFragment
import viewmapping.Address

class DraftReclamationDetailsRouter :
	ResultRouter<Address> {

	override fun showResult(
		result: Address,
		fragment: ProblemFragment
	) {
		openDraftDetails(result, fragment)
	}

	companion object {

		fun openDraftDetails(
			result: Address,
			fragment: Fragment
		) {
			val draft = fragment.arguments?.getParcelable<ReclamationDraft>("reclamation_draft") ?: return
			val newDraft = draft.copy(address = result)
			val root = (fragment.parentFragment as? RouterProvider ?: fragment.activity as RouterProvider).root
			val detailsFragment: Fragment = ReclamationDetailsFragment()
			val detailsArguments = detailsFragment.arguments ?: Bundle()
			// The details screen gets the draft under "draft_request", not under the
			// "reclamation_draft" key that the flow routers read.
			detailsArguments.putParcelable("draft_request", newDraft)
			detailsFragment.arguments = detailsArguments
			root.navigateTo(ForwardCommand(detailsFragment.toRoute()))
		}
	}
}
