package ru.dalvoza.domain.auth

/**
 * How long an assistant code stays valid after it was entered, in seconds.
 */
@JvmInline
value class CodeLifetime(val value: Long)
