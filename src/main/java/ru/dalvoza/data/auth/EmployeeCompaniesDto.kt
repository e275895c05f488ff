package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName
import ru.dalvoza.domain.auth.CompanyEmployee
import ru.dalvoza.domain.auth.ShortCompany

/**
 * A user's id with the companies the user may work for.
 */
class EmployeeCompaniesDto {

    @SerializedName("id")
    lateinit var id: String

    @SerializedName("companies")
    var companies: List<CompanyDto> = emptyList()

    fun toDomain() = CompanyEmployee(id, companies.map { ShortCompany(it.id, it.name) })
}
