package ru.dalvoza.analytics.domain

/**
 * Uploads the stored analytics events as soon as the configuration allows.
 */
typealias ImmediateAnalyticsUploader = DalvozaAnalyticsImmediateUploader
