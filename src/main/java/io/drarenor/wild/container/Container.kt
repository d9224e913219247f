/*
 * Wraps content in a Box styled through the library's Style types, in three forms: a passive one
 * that builds a Style from one color, shape and border, and two clickable ones that take a ready
 * Style. The clickable forms give one MutableInteractionSource to both the interaction modifier
 * and the focus, press and hover readers, so the content color follows the interactions the
 * modifier sees. Each Box sets propagateMinConstraints, so content is measured at least at the
 * container's minimum size.
 */
package io.drarenor.wild.container

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

import io.drarenor.wild.content.ProvidesContentColor
import io.drarenor.wild.style.Border
import io.drarenor.wild.style.BorderDefaults
import io.drarenor.wild.style.Style
import io.drarenor.wild.style.StyleDefaults
import io.drarenor.wild.style.experimentalInteractable
import io.drarenor.wild.style.interactable
import io.drarenor.wild.style.interactionStyle

@Composable
fun Container(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    shape: Shape = RectangleShape,
    border: Border = BorderDefaults.none,
    content: @Composable BoxScope.() -> Unit
) {
    // Folds the color, shape and border into a single Style, which interactionStyle then applies
    // to the Box.
    val colors = StyleDefaults.colors(color, contentColor = contentColor)
    val shapes = StyleDefaults.shapes(shape)
    val borders = StyleDefaults.borders(border)
    val style = StyleDefaults.style(colors, borders, shapes = shapes)
    Box(
        modifier = modifier.interactionStyle(null, true, style = style),
        propagateMinConstraints = true
    ) {
        // Children get contentColor as given, with no per-state lookup, so an Unspecified value is
        // passed on unchanged.
        ProvidesContentColor(contentColor) { content() }
    }
}

@Composable
fun Container(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    style: Style = StyleDefaults.none,
    interactionSource: MutableInteractionSource? = null,
    selected: Boolean? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // A caller's source is used as is; otherwise one is remembered across recompositions, and this
    // same instance must reach both the modifier and the state readers below, or the content color
    // would drift from the real interactions.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val interactableModifier = modifier.interactable(
        enabled = enabled,
        selected = selected,
        style = style,
        interactionSource = source,
        onLongClick = onLongClick,
        onClick = onClick
    )
    Box(
        modifier = interactableModifier,
        propagateMinConstraints = true
    ) {
        // Reading the collected states here recomposes this block when focus, press or hover
        // changes; a null selected counts as unselected for the color, while the modifier still
        // receives null.
        ProvidesContentColor(
            style.colors.contentColorFor(
                enabled = enabled,
                focused = source.collectIsFocusedAsState().value,
                pressed = source.collectIsPressedAsState().value,
                hovered = source.collectIsHoveredAsState().value,
                selected = selected ?: false
            )
        ) { content() }
    }
}

@Composable
fun ExperimentalContainer(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    style: Style = StyleDefaults.none,
    interactionSource: MutableInteractionSource? = null,
    selected: Boolean? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // Same source handling as the clickable Container; only the modifier differs.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val interactableModifier = modifier.experimentalInteractable(
        enabled = enabled,
        selected = selected,
        style = style,
        interactionSource = source,
        onLongClick = onLongClick,
        onClick = onClick
    )
    Box(
        modifier = interactableModifier,
        propagateMinConstraints = true
    ) {
        // Content color is resolved exactly as in the clickable Container.
        ProvidesContentColor(
            style.colors.contentColorFor(
                enabled = enabled,
                focused = source.collectIsFocusedAsState().value,
                pressed = source.collectIsPressedAsState().value,
                hovered = source.collectIsHoveredAsState().value,
                selected = selected ?: false
            )
        ) { content() }
    }
}
