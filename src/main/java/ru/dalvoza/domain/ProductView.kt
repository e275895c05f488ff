package ru.dalvoza.domain

/**
 * What ObjectProvider makes, a new one on each call.
 */
class ProductView
