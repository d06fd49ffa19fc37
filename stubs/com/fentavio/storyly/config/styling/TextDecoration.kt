// Stand-in for the story SDK's text decoration enum.
package com.fentavio.storyly.config.styling

enum class TextDecoration { UNDERLINE, STRIKE_THROUGH, UNDERLINE_AND_STRIKE_THROUGH }
