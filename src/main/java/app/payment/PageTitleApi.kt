package app.payment

/**
 * The backend API of the SDK's page titles.
 */
interface PageTitleApi
