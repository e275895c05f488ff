/*
 * UI states of the company switcher, where Ready and Error carry click callbacks that the
 * component wires to store intents.
 */
package ru.dalvoza.feature.company.switcher.presentation

import ru.dalvoza.domain.auth.ShortCompany

sealed interface Model {

    object Loading : Model

    data class Ready(
        val companies: List<ShortCompany>,
        val onCompanyClick: (ShortCompany) -> Unit,
    ) : Model

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : Model
}
