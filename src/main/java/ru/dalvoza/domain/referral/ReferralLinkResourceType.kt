package ru.dalvoza.domain.referral

/**
 * What a referral link leads to.
 */
enum class ReferralLinkResourceType {
    CART,
    PAYMENT,
    EMPLOYEE_REFERRAL_LINK,
}
