/*
 * Serializable callback that delivers a result of type T to a ProblemFragment.
 */
package ru.dalvoza.presentation.base.navigation

import ru.dalvoza.presentation.problem.ProblemFragment
import java.io.Serializable

interface ResultRouter<T> : Serializable {
	fun showResult(result: T, fragment: ProblemFragment)
}
