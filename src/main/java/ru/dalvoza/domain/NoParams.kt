package ru.dalvoza.domain

/**
 * The parameter of use cases that take none.
 */
object NoParams
