package ru.dalvoza

/**
 * The photo the preview router hands to the viewer, under the name the router's package uses.
 */
typealias Photo = viewmapping.Photo
