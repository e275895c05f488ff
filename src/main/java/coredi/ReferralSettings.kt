package coredi

import app.di.SettingsProvider

/**
 * Where referral links point: the server settings, whose web host a shared link starts with.
 * The referral link builder reads them through this name.
 */
typealias ReferralSettings = SettingsProvider
