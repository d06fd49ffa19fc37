// Stand-in for the story SDK's text style and its text decoration.
package gaminerie

import com.fentavio.storyly.config.styling.TextDecoration

class TextStyle(val decoration: TextDecoration?)
