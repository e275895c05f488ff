package ru.dalvoza.domain.profile.employee

import usecase.DataSourceUseCase as h_2

/**
 * Keeps the given source private; the superclass receives 0.
 */
class ProfileDataHolder(private val profileDataSource: ProfileDataSource)
    : h_2(0)
