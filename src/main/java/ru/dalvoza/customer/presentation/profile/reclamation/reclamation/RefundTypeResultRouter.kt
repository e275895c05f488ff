/*
 * Applies the chosen refund type to the draft and decides where the flow goes next. For PAYMENT,
 * the draft also takes the payment account from its reclamation form, which is null when there is
 * no form. Depending on the type's position in the enum, the draft goes straight to
 * ReclamationNavigator or to an AccountRequisitesFragment. That fragment carries an
 * AccountRequisitesResultRouter, which merges the requisites and then calls ReclamationNavigator.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation

import android.os.Bundle
import androidx.compose.foundation.text.NavigationHelper
import androidx.fragment.app.Fragment
import app.navigation.RouterProvider
import app.navigation.toRoute
import reclamation.ReclamationDraft
import reclamationflow.ReclamationNavigator
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.AccountRequisitesFragment
import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.presentation.base.navigation.ResultRouter
import ru.dalvoza.presentation.problem.ProblemFragment

class RefundTypeResultRouter :
	ResultRouter<Reclamation.RefundType> {

	override fun showResult(
		result: Reclamation.RefundType,
		fragment: ProblemFragment
	) {
		openRefundType(result, fragment)
	}

	companion object {

		fun openRefundType(result: Reclamation.RefundType, fragment: Fragment) {
			val draft = fragment.arguments?.getParcelable<ReclamationDraft>("reclamation_draft") ?: return
			val newDraft: ReclamationDraft = if (result == Reclamation.RefundType.PAYMENT) {
				draft.copy(
					refundType = result,
					paymentAccount = draft.reclamationForm?.paymentAccount
				)
			} else {
				draft.copy(refundType = result)
			}
			val root = (fragment.parentFragment as? RouterProvider ?: fragment.activity as RouterProvider).root
			// The first refund type finishes directly, the second one asks for account requisites
			when (result.ordinal) {
				0 -> ReclamationNavigator.navigate(newDraft, root)
				1 -> {
					// The requisites screen needs the applicant, so the applicant step must have
					// run first; requireNotNull throws otherwise.
					val applicant = requireNotNull(newDraft.applicant)
					val router = AccountRequisitesResultRouter()
					val requisitesFragment: Fragment = AccountRequisitesFragment()
					val applicantArguments = requisitesFragment.arguments ?: Bundle()
					applicantArguments.putParcelable("applicant", applicant)
					applicantArguments.putSerializable("result_router", router)
					requisitesFragment.arguments = applicantArguments
					val draftArguments = requisitesFragment.arguments ?: Bundle()
					draftArguments.putParcelable("reclamation_draft", newDraft)
					requisitesFragment.arguments = draftArguments
					NavigationHelper.navigateTo(requisitesFragment.toRoute(), false, root)
				}
			}
		}
	}
}
