package ru.dalvoza.webview_dialog.domain

import datasource.WebViewDataSource

/**
 * Where the web view dialog gets its store factory from.
 */
class WebViewDialogRepository(
    dataSource: WebViewDataSource,
) : WebViewDialogStoreFactory.StoreFactoryProvider by dataSource
