// Stand-in for the story SDK's text style, whose myl is the text decoration.
package gaminerie

import com.fentavio.storyly.config.styling.c

class lungfish_2(val myl: c?)
