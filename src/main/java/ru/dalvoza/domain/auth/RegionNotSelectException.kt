package ru.dalvoza.domain.auth

/**
 * A request needs the customer's region, and none is selected yet.
 */
class RegionNotSelectException : IllegalStateException("Region is not selected")
