package ru.dalvoza.presentation.model

/**
 * A filter row of the filters menu, under the name the filters screen imports it by.
 */
typealias FilterView = viewmapping.FilterView
