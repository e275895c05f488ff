package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.location

import reclamation.ReclamationComponent

/** The reclamation graph needs no preparation before a screen uses it. */
internal fun ReclamationComponent?.initialize() = Unit
