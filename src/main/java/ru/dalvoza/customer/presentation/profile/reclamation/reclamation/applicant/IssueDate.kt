package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import org.threeten.bp.LocalDate

/**
 * The document's date of issue as the date field emits it; [date] is null until one is picked.
 */
class IssueDate(val date: LocalDate?)
