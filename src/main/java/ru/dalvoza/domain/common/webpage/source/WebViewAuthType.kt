package ru.dalvoza.domain.common.webpage.source

import source.Source

/**
 * How the web page screen authorizes its url.
 */
typealias WebViewAuthType = Source
