/*
 * Moves the reclamation flow from the applicant step to the refund type step. The stored draft is
 * copied with the chosen applicant and document. A new RefundTypeFragment is then given that
 * draft, its reclamation form and a RefundTypeResultRouter to handle the next choice. The fragment
 * is opened on the parent's router root if the parent is a RouterProvider, otherwise on the
 * activity's.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation

import android.os.Bundle
import androidx.compose.foundation.text.NavigationHelper
import androidx.fragment.app.Fragment
import app.navigation.RouterProvider
import app.navigation.toRoute
import reclamation.Applicant
import reclamation.ApplicantDocument
import reclamation.ReclamationDraft
import reclamation.ReclamationForm
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method.RefundTypeFragment
import ru.dalvoza.presentation.base.navigation.ResultRouter
import ru.dalvoza.presentation.problem.ProblemFragment

class ApplicantResultRouter :
	ResultRouter<ApplicantResultRouter.ApplicantArgs> {

	override fun showResult(result: ApplicantArgs, fragment: ProblemFragment) {
		openApplicant(result, fragment)
	}

	companion object {

		fun openApplicant(result: ApplicantArgs, fragment: Fragment) {
			val draft = fragment.arguments?.getParcelable<ReclamationDraft>("reclamation_draft") ?: return
			val newDraft = draft.copy(
				applicant = result.applicant,
				applicantDocument = result.applicantDocument
			)
			// The draft must already carry a reclamation form; requireNotNull throws
			// IllegalArgumentException otherwise.
			val reclamationForm: ReclamationForm = requireNotNull(newDraft.reclamationForm)
			val router = RefundTypeResultRouter()
			val refundTypeFragment: Fragment = RefundTypeFragment()
			val formArguments = refundTypeFragment.arguments ?: Bundle()
			formArguments.putParcelable("reclamation_form", reclamationForm)
			formArguments.putSerializable("result_router", router)
			refundTypeFragment.arguments = formArguments
			// Reading the arguments again returns the bundle just assigned, so all three keys end
			// up in one Bundle.
			val draftArguments = refundTypeFragment.arguments ?: Bundle()
			draftArguments.putParcelable("reclamation_draft", newDraft)
			refundTypeFragment.arguments = draftArguments
			val screen = refundTypeFragment.toRoute()
			NavigationHelper.navigateTo(screen, false, (fragment.parentFragment as? RouterProvider ?: fragment.activity as RouterProvider).root)
		}
	}

	/**
	 * Pairs the two values chosen on the applicant screen so they travel as one result.
	 */
	class ApplicantArgs(
		val applicant: Applicant,
		val applicantDocument: ApplicantDocument
	)
}
