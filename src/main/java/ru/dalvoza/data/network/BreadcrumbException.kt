package ru.dalvoza.data.network

/**
 * Carries the stack of the place a request was prepared, so an error reported later, on another thread, still
 * shows which caller made the request.
 */
class BreadcrumbException : Exception("Request prepared here")
