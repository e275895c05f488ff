/*
 * Holds an AuthDataSource in a DataSourceUseCase subclass constructed with 0.
 */
package ru.dalvoza.domain.auth

import usecase.DataSourceUseCase as UseCase

class AuthDataSourceHolder(val authDataSource: AuthDataSource): UseCase(0)
