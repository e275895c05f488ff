package ru.dalvoza.core

/**
 * The kind of backend a build talks to; stored by name in the server preference.
 */
enum class ServerType {
    PROD,
}
