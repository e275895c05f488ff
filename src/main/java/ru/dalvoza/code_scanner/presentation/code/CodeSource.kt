/*
 * Pairs a code string with an optional supplier that may return null.
 */
package ru.dalvoza.code_scanner.presentation.code

class CodeSource(
    val codeParam: String,
    val codeProvider: (() -> String?)?
)
