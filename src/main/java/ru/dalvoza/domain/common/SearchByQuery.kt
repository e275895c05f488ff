package ru.dalvoza.domain.common

import io.reactivex.Single

/**
 * Finds banks by a typed query (name or BIK) for the refund requisites.
 */
class SearchByQuery(private val commonDataSource: CommonDataSource) {

    fun search(params: SearchParams): Single<List<BankAccountDetails>> =
        commonDataSource.findBankAccountDetails(params.query)
            .map { banks ->
                banks.map {
                    BankAccountDetails(
                        bankName = it.value,
                        accountNumber = it.correspondentAccount,
                        bik = it.bic,
                    )
                }
            }

    class SearchParams(val query: String)
}
