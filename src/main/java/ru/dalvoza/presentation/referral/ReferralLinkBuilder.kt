package ru.dalvoza.presentation.referral

/**
 * The reader of the site's web host that referral links are built on, under the name the object
 * graph uses.
 */
typealias ReferralLinkBuilder = GetWebHost
