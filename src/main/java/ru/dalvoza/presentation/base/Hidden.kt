/*
 * Inline value class that gives a Boolean its own distinct type.
 */
package ru.dalvoza.presentation.base

@JvmInline
value class Hidden(val value: Boolean)
