/*
 * Adapts three Kotlin callbacks into a ViewPager.OnPageChangeListener, so the ViewPager sends page
 * events straight into the caller's lambdas; the class holds no state besides those lambdas.
 */
package com.ql.moe.free.vpn.common.ui

import androidx.viewpager.widget.ViewPager

import functions.TriFunction

/**
 * Forwards each callback unchanged to its lambda.
 */
class PageChangeListener(private val onPageScrollStateChanged: (state: Int) -> Unit
                         , private val onPageScrolled: TriFunction<Int, Float, Int, Unit>
                         , private val onPageSelected: (position: Int) -> Unit) : ViewPager.OnPageChangeListener {


    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged.invoke(state)
    }

    override fun onPageSelected(position: Int) {
        onPageSelected.invoke(position)
    }

    /**
     * Arguments keep ViewPager's order: page position, then offset fraction, then offset in
     * pixels.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
    }
}
