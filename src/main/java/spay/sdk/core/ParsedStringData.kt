/*
 * Holds a parse result: the output text, collected links and substring index pairs, each
 * defaulting to empty.
 */
package spay.sdk.core

data class ParsedStringData(
    val resultString: String = "",
    val links: List<String> = listOf(),
    val substringIndexes: List<SubstringIndexes> = listOf()
) {
    data class SubstringIndexes(
        val firstIndex: Int = 0,
        val lastIndex: Int = 0
    )
}
