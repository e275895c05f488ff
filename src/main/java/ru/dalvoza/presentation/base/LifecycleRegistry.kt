package ru.dalvoza.presentation.base

/**
 * The lifecycle registry the base fragments drive by hand (ComposeFragment names it unqualified).
 */
typealias LifecycleRegistry = androidx.lifecycle.LifecycleRegistry
