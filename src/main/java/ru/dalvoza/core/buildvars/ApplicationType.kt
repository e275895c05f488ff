/*
 * Enumerates application types; CUSTOMER is its only constant.
 */
package ru.dalvoza.core.buildvars

enum class ApplicationType {
    CUSTOMER,
}
