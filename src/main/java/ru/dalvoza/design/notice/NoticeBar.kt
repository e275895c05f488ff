package ru.dalvoza.design.notice

/**
 * The notice shown at the top of a screen.
 */
typealias NoticeBar = Notice
