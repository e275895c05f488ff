/*
 * Builds a problem-input fragment for a reclamation type. InputScreenParams gets the type's name
 * and a customer presenter built from the type's reasons, with the remaining flags and resources
 * fixed. The params and the result router are then stored in the fragment's arguments under
 * "params" and "result_router".
 */
package ru.dalvoza

import android.os.Bundle
import reclamation.ReclamationType
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.ProblemResultRouter
import ru.dalvoza.presentation.problem.InputScreenParams
import ru.dalvoza.presentation.problem.PresenterType
import ru.dalvoza.presentation.problem.ProblemFragment

class ProblemFragmentFactory {

    fun createProblemFragment(reclamationType: ReclamationType, resultRouter: ProblemResultRouter): ProblemFragment =
        ProblemFragment().apply {
            val params = InputScreenParams(
                null,
                reclamationType.name,
                true,
                true,
                PresenterType.Customer(reclamationType.reasons),
                true,
                false,
                R.string.what_happened,
                true,
                null,
                InputScreenParams.ExitIcon.BACK,
            )
            // Adds to any existing arguments Bundle rather than replacing it; a new fragment has
            // none, so a fresh Bundle is made.
            arguments = (arguments ?: Bundle()).apply {
                putParcelable("params", params)
                putSerializable("result_router", resultRouter)
            }
        }
}
