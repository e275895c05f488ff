package ru.pridano.design.compose

/**
 * Kind of [QaNotice] banner; it picks the banner's background and text colours.
 */
enum class NoticeType {
    ACTION,
    INFO,
}
