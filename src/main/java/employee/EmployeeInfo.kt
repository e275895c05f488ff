package employee

/**
 * A shop employee who helped with an order: the account that gets the credit and the name shown for it.
 */
data class EmployeeInfo(
    val account: Account,
    val details: Details,
) {
    data class Account(val id: String)

    /** Blank parts are not sent with the order. */
    data class Details(
        val lastName: String,
        val firstName: String,
        val middleName: String,
        val position: String,
    )
}
