/*
 * Creates the auth store by delegating every Store member to an instance built by the factory's
 * store factory, starting from login settings and bootstrapping with an Idle action.
 */
package ru.dalvoza.auth.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.auth.domain.AuthFeature.Effect
import ru.dalvoza.auth.domain.AuthFeature.Action as Intent
import ru.dalvoza.auth.domain.AuthFeature.State
import ru.dalvoza.auth.domain.NewAuthStoreFactory.Action
import ru.dalvoza.auth.domain.NewAuthStoreFactory.Reducer

/**
 * The executor is built per store through the factory's ExecutorImpl constructor, so it can reach
 * that factory's use cases and auth type.
 */
class AuthStoreFeature(
    feature: NewAuthStoreFactory
) : AuthFeature, Store<Intent, State, Effect> by feature.storeFactory.create(
    name = "NewAuthStore",
    initialState = State.LoginSettings(),
    bootstrapper = SimpleBootstrapper(Action.Idle),
    executorFactory = feature::ExecutorImpl,
    reducer = Reducer
)
