package ru.dalvoza

/**
 * The recipient (person and phone) editors, looked up in the feature registry under this name.
 */
typealias RecipientRouter = EditScreenFactory
