package ru.dalvoza

/**
 * The stories screen is made by the [StoriesFactory].
 */
typealias StoriesRouter = StoriesFactory
