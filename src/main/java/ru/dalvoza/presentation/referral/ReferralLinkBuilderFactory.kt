package ru.dalvoza.presentation.referral

/**
 * The Dagger-style factory of the web host reader, under the name the object graph uses.
 */
typealias ReferralLinkBuilderFactory = GetWebHostFactory
