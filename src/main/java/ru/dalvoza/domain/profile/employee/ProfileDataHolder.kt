/*
 * Declares a holder built on DataSourceUseCase over a ProfileDataSource.
 */
package ru.dalvoza.domain.profile.employee

import usecase.DataSourceUseCase

class ProfileDataHolder(private val profileDataSource: ProfileDataSource)
    : DataSourceUseCase(0)
