/*
 * Kotlin extension helpers for views: visibility toggles, slide-in/out animations, debounced
 * clicks, press-scale touch feedback, HTML text and soft keyboard detection. The visibility
 * setters write a new value only when it differs from the current one. Both click paths share the
 * top-level isAvailableClick flag: a handled click clears it and handleAvailableClick sets it back
 * after a delay on the main looper.
 */
package com.jalretra.radiokorea.utils.ex

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.jalretra.radiokorea.R

/**
 * Shared by every view using clickSafe or setOnTouchScale, so one handled click blocks all of them
 * until the delay ends.
 */
var isAvailableClick: Boolean = true

fun View.hide() {
    if (!isHide()) {
        visibility = View.INVISIBLE
    }
}

fun View.show() {
    if (!isShow()) {
        visibility = View.VISIBLE
    }
}

fun View.gone() {
    if (!isGone()) {
        visibility = View.GONE
    }
}

fun View.isShow() = visibility == View.VISIBLE

fun View.isHide() = visibility == View.INVISIBLE

fun View.isGone() = visibility == View.GONE

fun View.showOrGone(isShow: Boolean) {
    when (isShow) {
        true -> show()
        else -> gone()
    }
}

fun View.showOrHide(isShow: Boolean) {
    when (isShow) {
        true -> show()
        else -> hide()
    }
}

/**
 * Animates only when the state actually changes, so repeated calls with the same value don't
 * restart the slide.
 */
fun View.showOrGoneWithAnimation(isShow: Boolean) {
    if (isShow) {
        if (!isShow()) {
            showWithAnimation()
        }
    } else {
        if (isShow()) {
            goneWithAnimation()
        }
    }
}

fun View.showWithAnimation() {
    visibility = View.VISIBLE
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom))
}

fun View.goneWithAnimation() {
    visibility = View.GONE
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom))
}

/** Re-enables clicks after [time] milliseconds. */
fun handleAvailableClick(time: Long) {
    Handler(Looper.getMainLooper()).postDelayed({
        isAvailableClick = true
    }, time)
}

/**
 * The first click clears the flag, schedules re-enable after time ms (200 by default), then runs
 * action; clicks in between are dropped.
 */
fun View.clickSafe(time: Long = 200, action: () -> Unit) {
    setOnClickListener {
        if (isAvailableClick) {
            isAvailableClick = false
            handleAvailableClick(time)
            action.invoke()
        }
    }
}

fun View.setOnTouchScale(
    scale: Float = 0.9f,
    disView: Boolean = true,
    action: () -> Unit
) {
    // One flag per listener, reset on each ACTION_DOWN.
    var isClick = true
    setOnTouchListener { v, ev ->
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isClick = true
                v.scaleX = scale
                v.scaleY = scale
            }
            MotionEvent.ACTION_UP -> {
                // Fires only if the finger stayed inside the bounds since ACTION_DOWN and no other
                // click is pending.
                if (isClick && isAvailableClick) {
                    isAvailableClick = false
                    handleAvailableClick(200)
                    action.invoke()
                }
                v.scaleX = 1f
                v.scaleY = 1f
            }
            MotionEvent.ACTION_MOVE -> {
                // Finger left the view bounds: cancel the click
                if (ev.x < 0 || ev.x > width
                    || ev.y < 0 || ev.y > height
                ) {
                    isClick = false
                    // With disView the scale resets as soon as the finger leaves; otherwise it
                    // stays shrunk until ACTION_UP or ACTION_CANCEL.
                    if (disView) {
                        v.scaleX = 1f
                        v.scaleY = 1f
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                v.scaleX = 1f
                v.scaleY = 1f
            }
        }
        // Consuming every event keeps the view's own onTouchEvent from running, so a regular click
        // listener on it won't fire.
        return@setOnTouchListener true
    }
}

fun TextView.setTextHtml(content: String) {
    text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
}

fun View.isSoftKeyboardVisible() : Boolean {
    val r = Rect()
    rootView.getWindowVisibleDisplayFrame(r)
    val screenHeight = rootView.height
    // Root 2000 px with visible bottom 1400 gives 600, above 15% (300), so the keyboard counts as
    // visible.
    val keypadHeight = screenHeight - r.bottom
    return keypadHeight > screenHeight * 0.15
}
