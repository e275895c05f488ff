package ru.dalvoza.core.rx

/**
 * It declares no members; the object itself is the single instance.
 */
object SharedInstanceHolder
