package ru.dalvoza

/**
 * The web-page screens' router is the [WebNavigator]; screens look it up under this name.
 */
typealias CommonRouter = WebNavigator
