/*
 * Carries a content color down the composition so that descendants can read it through the local.
 */
package io.drarenor.wild.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Reads as Color.Unspecified wherever no provider sits above.
 */
val LocalContentColor = compositionLocalOf { Color.Unspecified }

@Composable
fun ProvidesContentColor(color: Color, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalContentColor provides color, content)
