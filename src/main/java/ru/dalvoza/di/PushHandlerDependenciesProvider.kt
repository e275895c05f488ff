/*
 * Supplies a PushHandler; PushInjector passes an implementation of this into the push
 * ServiceComponent.
 */
package ru.dalvoza.di

import push.PushHandler

interface PushHandlerDependenciesProvider {
    fun getDependencies(): PushHandler
}
