package ru.dalvoza.domain.common

/**
 * A shop photo as the route dialog shows it: the image with its caption, label (such as
 * "location") and scaled copies.
 */
typealias Photo = Image
