package ru.dalvoza.customer.presentation.di

/**
 * The name CustomerApp gives the customer app's additions to the HTTP client: the first commit builds
 * them as [OkHttpConfigurator] (none, so the client defaults apply).
 */
typealias NetworkIntegratorDependenciesImpl = OkHttpConfigurator
