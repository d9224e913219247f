/*
 * Supplies fixed default button dimensions, 100 dp wide by 32 dp tall, through read-only getters.
 */
package io.drarenor.wild.components.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ButtonDefaults {

    private val height: Dp = 32.dp
    private val width: Dp = 100.dp
    val defaultWidth: Dp
        get() = width
    val defaultHeight: Dp
        get() = height
}
