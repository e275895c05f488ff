/*
 * Joins strings with commas and no spaces, so [a, b] gives a,b.
 */
package ru.dalvoza.data.network

fun Collection<String>.joinWithComma() = joinToString(",")
