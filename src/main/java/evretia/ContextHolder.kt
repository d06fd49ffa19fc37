/*
 * Holds one Android Context as a read-only property.
 */
package evretia

import android.content.Context

class ContextHolder(val context: Context)
