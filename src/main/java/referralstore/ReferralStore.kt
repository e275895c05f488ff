package referralstore

/**
 * The referral service's server API, created through Retrofit; the data graph only hands it on.
 */
interface ReferralStore
