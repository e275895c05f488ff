package spay.sdk.core

/** Which screen the payment sheet shows; TERMINAL is the flow's last one. */
enum class ScreenType {
    DEFAULT,
    TERMINAL,
}
