package reclamationmodel

/**
 * The account a refund is paid to, under the name the requisites and details screens import.
 */
typealias AccountRequisites = requisitesmodel.AccountRequisites
