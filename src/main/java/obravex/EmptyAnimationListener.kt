/*
 * Base listener with no-op repeat and start callbacks, leaving onAnimationEnd to subclasses.
 */
package obravex

import android.view.animation.Animation

abstract class EmptyAnimationListener : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) { }
    override fun onAnimationStart(animation: Animation?) { }
}
