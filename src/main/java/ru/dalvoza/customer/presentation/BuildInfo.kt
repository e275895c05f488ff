package ru.dalvoza.customer.presentation

import android.content.Context
import app.buildvars.ConfigProvider
import app.config.ProdBuildConfig

/**
 * This build's values, which the order list rows read (issuing-code flag); the application hands
 * them out as a ConfigProvider.
 */
fun orderAdapterConfig(context: Context): ProdBuildConfig =
    (context.applicationContext as ConfigProvider).getConfig()

/**
 * This build's values, which the reclamation list rows read.
 */
fun createProdBuildConfig(context: Context): ProdBuildConfig = orderAdapterConfig(context)
