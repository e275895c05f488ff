package ru.dalvoza.presentation.push

/**
 * The application's handler of opened pushes: it reports their ids as read.
 */
typealias AppPushHandler = ReadPushSender
