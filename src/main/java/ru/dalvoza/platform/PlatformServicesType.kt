package ru.dalvoza.platform

/**
 * The vendor services a device offers: push, location and device ids come from one of these.
 */
enum class PlatformServicesType {
    GOOGLE,
    HUAWEI,
}
