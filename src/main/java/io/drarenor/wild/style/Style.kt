/*
 * Picks visual styling from a component's interaction state. InteractionValues keeps one value per
 * state and picks one by a fixed priority. Colors and Style group such sets for background,
 * content color, border and shape, and StyleDefaults builds sets that use one value for every
 * state. interactionStyle collects focus, press and hover from an InteractionSource and applies
 * the chosen shape, background and border. The interactable modifiers attach click handling to
 * that same source, so the states the handling emits are the ones interactionStyle reads back.
 */
package io.drarenor.wild.style

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.onClick
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

typealias Border = BorderStroke

object BorderDefaults {
    val none = BorderStroke(0.dp, Color.Transparent)
}

/**
 * Every state left out falls back to plain, so InteractionValues(x) yields x in every state.
 */
class InteractionValues<T>(
    val plain: T,
    val focused: T = plain,
    val pressed: T = plain,
    val hovered: T = plain,
    val selected: T = plain,
    val disabled: T = plain
) {
    /**
     * Priority runs disabled, pressed, focused, hovered, selected, then plain. An enabled item
     * that is both pressed and hovered gets pressed, and a disabled one gets disabled whatever
     * else holds.
     */
    fun valueFor(enabled: Boolean, focused: Boolean, pressed: Boolean, hovered: Boolean, selected: Boolean) = when {
        !enabled -> disabled
        pressed -> this.pressed
        focused -> this.focused
        hovered -> this.hovered
        selected -> this.selected
        else -> plain
    }
}

class Colors(val color: InteractionValues<Color>, val contentColor: InteractionValues<Color>) {
    fun contentColorFor(enabled: Boolean, focused: Boolean, pressed: Boolean, hovered: Boolean, selected: Boolean) =
        contentColor.valueFor(enabled, focused, pressed, hovered, selected)
}

class Style(val colors: Colors, val borders: InteractionValues<Border>, val shapes: InteractionValues<Shape>)

object StyleDefaults {
    fun colors(color: Color, contentColor: Color = Color.Unspecified) =
        Colors(InteractionValues(color), InteractionValues(contentColor))

    fun shapes(shape: Shape) = InteractionValues(shape)

    fun borders(border: Border) = InteractionValues(border)

    fun style(colors: Colors, borders: InteractionValues<Border>, shapes: InteractionValues<Shape>) =
        Style(colors, borders, shapes)

    val none = style(colors(Color.Unspecified), borders(BorderDefaults.none), shapes(RectangleShape))
}

@Composable
fun Modifier.interactionStyle(
    interactionSource: InteractionSource?, enabled: Boolean, selected: Boolean? = null, style: Style
): Modifier {
    // With no source, all three flags stay false, so only enabled and selected choose the value.
    val focused = interactionSource?.collectIsFocusedAsState()?.value == true
    val pressed = interactionSource?.collectIsPressedAsState()?.value == true
    val hovered = interactionSource?.collectIsHoveredAsState()?.value == true
    fun <T> InteractionValues<T>.current() = valueFor(enabled, focused, pressed, hovered, selected ?: false)
    val shape = style.shapes.current()
    // The selected semantics property is set only when selected is not null. Clipping before the
    // background keeps the fill inside the shape, and the border follows the same shape.
    return then(if (selected == null) Modifier else Modifier.semantics { this.selected = selected })
        .clip(shape)
        .background(style.colors.color.current())
        .border(style.borders.current(), shape)
}

/**
 * Passing a null indication leaves the style as the only visual feedback, driven by the presses
 * that combinedClickable emits into the shared source.
 */
@Composable
fun Modifier.interactable(
    enabled: Boolean, selected: Boolean?, style: Style, interactionSource: MutableInteractionSource,
    onLongClick: (() -> Unit)?, onClick: () -> Unit
): Modifier = interactionStyle(interactionSource, enabled, selected, style)
    .combinedClickable(interactionSource, null, enabled, onLongClick = onLongClick, onClick = onClick)

/**
 * hoverable and focusable are chained so that hover and focus interactions land in the same source
 * that interactionStyle reads.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Modifier.experimentalInteractable(
    enabled: Boolean, selected: Boolean?, style: Style, interactionSource: MutableInteractionSource,
    onLongClick: (() -> Unit)?, onClick: () -> Unit
): Modifier = interactionStyle(interactionSource, enabled, selected, style)
    .onClick(enabled, interactionSource, onLongClick = onLongClick, onClick = onClick)
    .hoverable(interactionSource, enabled)
    .focusable(enabled, interactionSource)
