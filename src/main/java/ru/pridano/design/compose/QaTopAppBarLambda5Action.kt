/*
 * Defines an empty click action; invoking it has no effect.
 */
package ru.pridano.design.compose

internal val QaTopAppBarLambda5Action: () -> Unit = {}
