package ru.dalvoza.presentation.referral

/**
 * The Dagger-style factory of the share link builder, under the name the object graph uses.
 */
typealias ShareReferralFactory = ReferralLinkFactoryFactory
