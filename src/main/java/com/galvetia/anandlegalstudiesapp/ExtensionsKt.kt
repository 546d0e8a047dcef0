@file:JvmName("ExtensionsKt")

package com.galvetia.anandlegalstudiesapp

import android.os.Handler
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Must be called on a thread with a Looper, because Handler() binds to the calling thread. The loop
 * stops when the pager leaves its window, as it does when its screen is destroyed.
 */
fun ViewPager.autoScroll(interval: Long) {
    val handler = Handler()
    var scrollPosition = 0

    val runnable = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            // With no adapter or zero pages count is 0 and the modulo throws ArithmeticException.
            // For example with 3 pages it goes 0, 1, 2, 0.
            setCurrentItem(scrollPosition++ % count, true)
            handler.postDelayed(this, interval)
        }
    }
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // A manual swipe moves the next automatic step to the page after the one chosen; when
            // the selection was made by the runnable, this leaves the counter unchanged.
            scrollPosition = position + 1
        }
    })
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) = handler.removeCallbacks(runnable)
    })
    handler.post(runnable)
}
