/*
 * Checks that containers paint the resolved background and provide the matching content color.
 * reads records LocalContentColor into read, and shows compares a captured pixel and that record
 * against the expected colors. walk drives one container through hover, focus, press, clicks and
 * disabling, checking the state color after each step and the click count at the end.
 */
package io.drarenor.wild.container

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.unit.dp
import io.drarenor.wild.content.LocalContentColor
import io.drarenor.wild.style.Colors
import io.drarenor.wild.style.InteractionValues
import io.drarenor.wild.style.StyleDefaults
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class ContainerTest {
    @get:Rule
    val rule = createComposeRule()
    private val size = Modifier.size(40.dp)
    private var read = Color.Unspecified
    private val reads: @Composable BoxScope.() -> Unit = { read = LocalContentColor.current }
    private var clicks = 0
    private val enabled = mutableStateOf(true)
    /**
     * Each state gets its own color, in the order plain, focused, pressed, hovered, selected,
     * disabled. The same set serves background and content, so shows expects the two to be equal.
     */
    private val values = InteractionValues(Color.Gray, Color.Yellow, Color.Red, Color.Green, Color.Blue, Color.Black)
    private val style = StyleDefaults.style(Colors(values, values), StyleDefaults.none.borders, StyleDefaults.none.shapes)

    private fun shows(background: Color, content: Color = background, x: Int = 20) {
        assertEquals(background, rule.onRoot().captureToImage().toPixelMap()[x, 20])
        assertEquals(content, read)
    }

    @Test
    fun staticContainer() {
        rule.setContent { Container(size, Color.Red, Color.Green, border = BorderStroke(4.dp, Color.Blue), content = reads) }
        shows(Color.Red, Color.Green)
        // Pixel 1 lies inside the 4.dp border, so it shows the border color.
        shows(Color.Blue, Color.Green, 1)
    }

    private fun walk(container: @Composable () -> Unit) {
        rule.setContent(container)
        val root = rule.onRoot()
        // Selected starts true, so with no other state the selected color Blue wins. Hovering then
        // outranks it with Green, focus outranks hover with Yellow, and pressing outranks all with
        // Red.
        shows(Color.Blue)
        root.performMouseInput { moveTo(center) }
        shows(Color.Green)
        rule.onNode(isSelected()).requestFocus()
        shows(Color.Yellow)
        root.performMouseInput { press() }
        shows(Color.Red)
        root.performMouseInput { release(); longClick() }
        // Releasing the press clicks once and the long click adds ten, giving 11.
        assertEquals(11, clicks)
        enabled.value = false
        shows(Color.Black)
        // Once disabled, the press and release add nothing, so the count stays at 11.
        root.performMouseInput { press(); release() }
        assertEquals(11, clicks)
    }

    @Test
    fun clickableContainer() = walk {
        Container({ clicks++ }, size, enabled.value, { clicks += 10 }, style, null, true, reads)
    }

    @Test
    fun experimentalContainer() = walk {
        ExperimentalContainer({ clicks++ }, size, enabled.value, { clicks += 10 }, style, null, true, reads)
    }
}
