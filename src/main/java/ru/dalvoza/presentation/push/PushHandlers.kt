package ru.dalvoza.presentation.push

/**
 * Hooks the application's push handler into the app: on each activity creation and on each
 * read-push broadcast it sends the read pushes.
 */
typealias PushHandlers = ReadPushSenderRegistrar
