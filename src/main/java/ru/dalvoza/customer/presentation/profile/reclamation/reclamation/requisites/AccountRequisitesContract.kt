package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

interface AccountRequisitesContract {

    /**
     * What is wrong with the typed account number: nothing, its length (not 20 digits), or its
     * control sum against the chosen bank's BIK.
     */
    enum class AccountError {
        NONE,
        INCORRECT_LENGTH,
        NOT_EXIST_IN_BANK,
    }
}
