/*
 * A singleton passed to calls that need no real input, as in execute(Empty).
 */
package ru.dalvoza.domain

object Empty
