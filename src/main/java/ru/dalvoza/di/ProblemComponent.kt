package ru.dalvoza.di

/**
 * The problem screen's part of the task graph: the presenter factories of returns and unpacking,
 * under the name the problem screen uses.
 */
internal typealias ProblemComponent = ReturnsAndUnpackComponent

/**
 * The task graph the problem screens share, created by the first problem screen that needs it.
 */
object TaskComponentHolder {
    @JvmStatic
    var instance: TaskComponent? = null
}
