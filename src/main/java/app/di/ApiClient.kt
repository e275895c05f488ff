package app.di

/**
 * Client for the app's backend API, provided by [ApplicationComponent].
 */
interface ApiClient
