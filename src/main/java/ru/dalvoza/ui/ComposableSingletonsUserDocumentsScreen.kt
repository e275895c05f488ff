/*
 * Provides Compose lambdas for the user documents screen: two identical VSpacer size 8 spacers for
 * lazy list items and a plain title text read from resources.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.pridano.design.compose.VSpacer

val userDocumentsSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    VSpacer(
        size = 8
      )
    }

val userDocumentsSecondSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    VSpacer(
        size = 8
      )
    }

val userDocumentsTitleLambda: (@Composable () -> Unit) = {
    Text(
        text = stringResource(R.string.user_documents_title)
      )
    }
