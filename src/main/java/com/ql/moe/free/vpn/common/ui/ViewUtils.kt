/*
 * Extension helpers for Android views and contexts: ViewPager listener builders that register a
 * listener and return it, visibility toggles, activity launching, a colored clickable range inside
 * html text, link opening, and a check of the device mcc against a fixed list. Store links are
 * handed to MarketUtils and every other non-blank url goes through openInBrowser. The only shared
 * state is the top-level code lists.
 */
package com.ql.moe.free.vpn.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager

import functions.TriFunction

import com.bribeza.base.util.DeviceInfoUtils
import com.bribeza.base.util.MarketUtils

/**
 * isInMccList compares these by exact string equality, so the value from DeviceInfoUtils.getMcc
 * must use the same three-character form; a null or differently formatted value never matches.
 */
private val mccCodes = arrayListOf("420", "424", "502", "286", "250", "724", "255", "310", "302", "346", "208", "262", "440", "520")
private val countryCodes = arrayListOf("SA", "AE", "MY", "TR", "RU", "BR", "UA", "US", "CA", "GB", "FR", "DE", "JP", "TH")

/**
 * Forwards only onPageSelected; the other callbacks do nothing.
 */
fun ViewPager.pageSelectedListener(action: (position: Int) -> Unit): ViewPager.OnPageChangeListener {
    val listener = object :ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            action(position)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }
    }
    // The listener is registered before it is returned, and the returned object is the handle a
    // caller needs for removeOnPageChangeListener.
    addOnPageChangeListener(listener)
    return listener
}

/**
 * Each callback defaults to a no-op, so callers pass only what they need, as in
 * addOnPageChangeListener(onPageSelected = { ... }).
 */
fun ViewPager.addOnPageChangeListener(
        onPageScrollStateChanged: (state: Int) -> Unit = {},
        onPageScrolled: TriFunction<Int, Float, Int, Unit> = { _, _, _ -> },
        onPageSelected: (position: Int) -> Unit = {}
): ViewPager.OnPageChangeListener {
    val listener = PageChangeListener(onPageScrollStateChanged, onPageScrolled,onPageSelected)
    // This resolves to ViewPager's own member method, because a member wins over an extension of
    // the same name, so the call does not recurse.
    addOnPageChangeListener(listener)
    return listener
}

/**
 * Follows the same pattern as pageSelectedListener, but only onPageScrolled reaches action.
 */
fun ViewPager.pageScrolledListener(action: TriFunction<Int, Float, Int, Unit>): ViewPager.OnPageChangeListener {
    val listener = object :ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            action(position,positionOffset,positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageSelected(position: Int) {

        }
    }
    addOnPageChangeListener(listener)
    return listener
}

fun ViewPager.pageScrollStateListener(action: (state: Int) -> Unit): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            action(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {

        }
    }
    addOnPageChangeListener(listener)
    return listener
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE removes the view from layout, unlike INVISIBLE, which keeps its space; show sets it
    // back to VISIBLE.
    visibility = View.GONE
}

/**
 * Reified T lets T::class.java name the target at the call site, as in
 * launchActivityOf<SomeActivity>(); a null bundle adds no extras.
 */
inline fun <reified T : Activity> Activity.launchActivityOf(bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java)
    if (null != bundle) {
        intent.putExtras(bundle)
    }
    startActivity(intent)
}

/**
 * Sets the html text with color when the part of the text become clickable
 *
 * @param str html source
 * @param discolorStr the text part which becomes clickable
 * @param color color of the clickable text
 * @param callBack click callback
 */
fun TextView.setHtmlLinkText(str: String, discolorStr: String, @ColorInt color: Int, callBack: (View) -> Unit) {
    val source = Html.fromHtml(str)
    val spannableStringBuilder = SpannableStringBuilder()
    spannableStringBuilder.append(source)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            callBack(widget)
        }
    }
    // The subclass only recolors the range and turns underlining off.
    val underlineSpan = object : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }
    // The search runs on the rendered text, not the html source, so discolorStr must match text
    // with tags stripped, and only its first occurrence gets spans. For "Read <b>terms</b>" with
    // "terms", the rendered text is "Read terms", so start is 5 and the spans cover indices 5 to
    // 10.
    val start = spannableStringBuilder.toString().indexOf(discolorStr)
    spannableStringBuilder.setSpan(clickableSpan, start, start + discolorStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableStringBuilder.setSpan(underlineSpan, start, start + discolorStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
    text = spannableStringBuilder
}

/**
 * open the link in Google Play when it points there, otherwise in browser
 */
fun Context.openLink(url: String) {
    // A blank url opens nothing.
    if (url.isBlank()) return
    val uri = Uri.parse(url)
    if (uri.scheme == "market" || uri.host?.contains("play.google.com") == true) {
        MarketUtils.openMarket(this, url)
    } else {
        openInBrowser(url)
    }
}

/**
 * open the link in browser
 */
fun Context.openInBrowser(url: String) {
    val intent = Intent()
    // NEW_TASK lets this start from a non-Activity context such as the application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(url)
    // If no app handles the uri, startActivity throws ActivityNotFoundException, and nothing here
    // catches it.
    startActivity(intent)
}


/**
 * check if the current mcc is in the mcc list
 */
fun Context.isInMccList(): Boolean {
    val currentMcc = DeviceInfoUtils.getMcc(this)
    return mccCodes.contains(currentMcc)
}
