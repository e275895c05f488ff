package ru.dalvoza

/**
 * The photo viewer's router under the name the shop screens use.
 */
typealias PhotoViewRouter = PhotoPreviewRouter
