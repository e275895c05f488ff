/*
 * Takes the result of the problem screen and advances to the applicant step. The draft in the
 * problem fragment's arguments is copied with the result. An ApplicantFragment is then created
 * holding that draft and an ApplicantResultRouter, whose handling opens the refund type step next.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation

import android.os.Bundle
import androidx.compose.foundation.text.NavigationHelper
import androidx.fragment.app.Fragment
import app.navigation.RouterProvider
import app.navigation.toRoute
import reclamation.ReclamationDraft
import reclamation.ReclamationResult
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant.ApplicantFragment
import ru.dalvoza.presentation.base.navigation.ResultRouter
import ru.dalvoza.presentation.problem.ProblemFragment

class ProblemResultRouter :
	ResultRouter<ReclamationResult> {

	override fun showResult(
		result: ReclamationResult,
		fragment: ProblemFragment
	) {
		// Returns without navigating when the problem screen was opened without a draft.
		val draft = fragment.arguments?.getParcelable<ReclamationDraft>("reclamation_draft") ?: return
		val updatedDraft = draft.copy(result = result)
		val router = ApplicantResultRouter()
		val applicantFragment: Fragment = ApplicantFragment()
		val routerArguments = applicantFragment.arguments ?: Bundle()
		routerArguments.putSerializable("result_router", router)
		applicantFragment.arguments = routerArguments
		// Reading the arguments again returns the bundle just assigned, so the router and the
		// draft share one Bundle.
		val draftArguments = applicantFragment.arguments ?: Bundle()
		draftArguments.putParcelable("reclamation_draft", updatedDraft)
		applicantFragment.arguments = draftArguments
		val screen = applicantFragment.toRoute()
		NavigationHelper.navigateTo(screen, false, (fragment.parentFragment as? RouterProvider ?: fragment.activity as RouterProvider).root)
	}
}
