package app.payment

/**
 * Input of PageTitleUseCase: the agreement links of a BNPL plan whose page titles are fetched.
 */
data class GraphBnplRequest(
    val urls: List<String>,
)
