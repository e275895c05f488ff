package ru.dalvoza.code_scanner.presentation.code

/**
 * A code read by the camera or typed in, with an optional provider of the code as read right now.
 */
class CodeScanInput(
    val code: String,
    val codeProvider: (() -> String?)?
)

/**
 * Takes each code the scanner screen gets and passes it on to the scan handler of its mode.
 */
fun interface CodeScanHandler {
    fun handle(input: CodeScanInput)
}
