/*
 * Helpers for property animations. scaleAnimator builds an AnimatorSet that scales a view on both
 * axes, and doOnEnd attaches an action to the end of any animator. Neither starts the animator.
 */
package com.bribeza.base.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Scales view from fromX/fromY to toX/toY together, over duration ms.
 */
fun scaleAnimator(view: View, duration: Long, fromX: Float, toX: Float, fromY: Float, toY: Float): Animator {
    val set = AnimatorSet()
    // Both ObjectAnimators run in parallel, so X and Y reach their targets at the same moment.
    set.playTogether(
        ObjectAnimator.ofFloat(view, View.SCALE_X, fromX, toX),
        ObjectAnimator.ofFloat(view, View.SCALE_Y, fromY, toY)
    )
    // A duration set on the AnimatorSet overrides the duration of each child animator.
    set.duration = duration
    return set
}

/**
 * Runs action each time animator ends.
 */
fun doOnEnd(animator: Animator, action: (Animator) -> Unit) {
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Also runs when the animator is cancelled, since Android ends a cancelled animation
            // after cancelling it.
            action(animation)
        }
    })
}
