package ru.dalvoza

/**
 * The web page screen's title is a [PageTitle].
 */
typealias WebPageScreenTitle = PageTitle
