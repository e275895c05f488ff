package ru.dalvoza.presentation.profile.employee

/**
 * The employee profile's contract: how the presenter loads the user.
 */
interface ProfileContract {
    interface Presenter {
        /**
         * By ordinal (the presenter maps it so): NONE loads nothing; INITIAL shows errors and replaces the state;
         * SILENT keeps the state and shows no errors; MANUAL_REFRESH replaces the state and shows no errors.
         */
        enum class GetUserStrategy {
            NONE,
            INITIAL,
            SILENT,
            MANUAL_REFRESH,
        }
    }
}
