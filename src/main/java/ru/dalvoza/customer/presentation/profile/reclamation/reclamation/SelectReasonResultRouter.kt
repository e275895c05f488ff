/*
 * Starts the problem part of the reclamation flow after a reason is chosen. A problem fragment for
 * the chosen reclamation type is built through the ProblemFeature factory taken from the feature
 * registry and wired to a ProblemResultRouter. It receives the draft updated with the form and
 * type, then opens with NavigateCommand2 on the nearest router root.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.buildvars.FeatureRegistryHolder
import app.navigation.NavigateCommand2
import app.navigation.RouterProvider
import app.navigation.toRoute
import reclamation.ReclamationDraft
import reclamation.ReclamationForm
import reclamation.ReclamationType
import ru.dalvoza.ProblemFeature
import ru.dalvoza.presentation.base.navigation.ResultRouter
import ru.dalvoza.presentation.problem.ProblemFragment

class SelectReasonResultRouter :
	ResultRouter<SelectReasonResultRouter.ReasonArgs> {

	override fun showResult(result: ReasonArgs, fragment: ProblemFragment) {
		openSelectReason(result, fragment)
	}

	/**
	 * Carries the form and type picked on the reason screen as one result.
	 */
	class ReasonArgs(
		val reclamationForm: ReclamationForm,
		val reclamationType: ReclamationType
	)

	companion object {

		fun openSelectReason(result: ReasonArgs, fragment: Fragment) {
			val problemFragmentFactory = FeatureRegistryHolder.registry
				.getFeature(ProblemFeature::class.java)
				.problemFragmentFactory()

			val problemFragment: Fragment = problemFragmentFactory
				.createProblemFragment(result.reclamationType, ProblemResultRouter())

			// The problem fragment is built before this check, so a missing draft discards it
			// unopened.
			val draft = fragment.arguments?.getParcelable<ReclamationDraft>("reclamation_draft") ?: return
			val newDraft = draft.copy(
				reclamationForm = result.reclamationForm,
				reclamationType = result.reclamationType
			)
			val draftArguments = problemFragment.arguments ?: Bundle()
			draftArguments.putParcelable("reclamation_draft", newDraft)
			problemFragment.arguments = draftArguments

			(fragment.parentFragment as? RouterProvider ?: fragment.activity as RouterProvider).root.navigateTo(
				NavigateCommand2(
					problemFragment.toRoute(),
					false
				)
			)
		}
	}
}
