package ru.dalvoza.domain.order

/**
 * The server rejected the order's recipient e-mail.
 */
class IncorrectEmailException : RuntimeException("Incorrect recipient e-mail")
