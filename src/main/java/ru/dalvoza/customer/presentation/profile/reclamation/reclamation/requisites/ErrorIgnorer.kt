/*
 * Error callback that discards every throwable it receives.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

object ErrorIgnorer : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {}

}
