/*
 * Enumerates two publish tracks as constants: INTERNAL and PRODUCTION.
 */
package ru.dalvoza.core.buildvars

enum class VersionPublishTrack {
    INTERNAL,
    PRODUCTION,
}
