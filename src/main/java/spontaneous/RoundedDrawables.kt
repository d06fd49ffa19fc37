/*
 * Builds GradientDrawables for views from one shared background resource, setting color, an
 * optional stroke and per-corner radii. roundedDrawable does the work. uniformRoundedDrawable
 * passes one radius to all four corners, and roundedDrawableWithoutStroke always passes a null
 * strokeColor.
 */
package spontaneous

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import chambermaid.R
import androidx.appcompat.content.res.AppCompatResources

fun View.roundedDrawableWithoutStroke(
    color: Int = Color.TRANSPARENT,
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomRightRadius: Float,
    bottomLeftRadius: Float,
    strokeColor: Int? = null,
    strokeWidth: Int = 0
) = roundedDrawable(
    color = color,
    topLeftRadius = topLeftRadius,
    topRightRadius = topRightRadius,
    bottomRightRadius = bottomRightRadius,
    bottomLeftRadius = bottomLeftRadius,
    strokeColor = null,
    strokeWidth = strokeWidth
)

fun View.uniformRoundedDrawable(
    color: Int = Color.TRANSPARENT,
    radius: Float,
    strokeColor: Int? = null,
    strokeWidth: Int = 0
) = roundedDrawable(
    color = color,
    topLeftRadius = radius,
    topRightRadius = radius,
    bottomRightRadius = radius,
    bottomLeftRadius = radius,
    strokeColor = strokeColor,
    strokeWidth = strokeWidth
)

/**
 * Throws ClassCastException if st_default_interactive_bg does not inflate to a GradientDrawable.
 */
fun View.roundedDrawable(
    color: Int,
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomRightRadius: Float,
    bottomLeftRadius: Float,
    strokeColor: Int? = null,
    strokeWidth: Int
) = ((AppCompatResources.getDrawable(context, R.drawable.st_default_interactive_bg) as android.graphics.drawable.GradientDrawable)
    // Mutate so the shared background drawable is left untouched
    .mutate() as GradientDrawable)
    .apply {
        setColor(color)
        // Without a stroke color no stroke is set, so strokeWidth alone has no effect.
        if (strokeColor != null) {
            this.setStroke(strokeWidth, strokeColor)
        }
        // cornerRadii takes x and y radius pairs clockwise from top left, so each radius appears
        // twice; a uniform radius of 8 gives eight 8s.
        cornerRadii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius,
        )
    }
