// Stand-in for the story SDK's display helper: the screen's size in pixels.
package com.fentavio.storyly.util

import android.content.res.Resources
import android.graphics.Rect

object DisplayUtil {
    fun screenSize(): Rect {
        val metrics = Resources.getSystem().displayMetrics
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
}
