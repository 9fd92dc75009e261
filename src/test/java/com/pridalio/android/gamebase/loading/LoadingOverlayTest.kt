/*
 * Robolectric tests of LoadingOverlay on the content view of a set-up activity. Showing is posted
 * to the main looper, so nothing appears until the looper is idled. The overlay is a full-screen
 * FrameLayout added as the last child of content, with a centred spinner. The tests cover dimming,
 * touch blocking, delayed showing, cancelling a pending show and replacing an existing overlay.
 */
package com.pridalio.android.gamebase.loading

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoadingOverlayTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
    private val overlay = LoadingOverlay()

    /**
     * Takes the newest child of content as the overlay; the result is null when content is empty
     * or that child is not a FrameLayout.
     */
    private fun container() = content.getChildAt(content.childCount - 1) as? FrameLayout

    /**
     * Sends a single ACTION_DOWN at (1, 1); the returned flag shows whether the overlay consumed
     * the touch.
     */
    private fun touch(view: FrameLayout) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))

    @Test
    fun showPutsADimmedTouchSwallowingSpinnerOverTheActivityAndHideTakesItOff() {
        overlay.show(activity, ignoreBackgroundClick = true, dimBackground = true)
        // Even an immediate show waits for the main looper, so content is still empty right after
        // the call.
        assertEquals(0, content.childCount)
        shadowOf(Looper.getMainLooper()).idle()

        val container = container()!!
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.layoutParams.width)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.layoutParams.height)
        assertEquals(0x50000000, (container.background as ColorDrawable).color)
        assertTrue(touch(container))
        val spinner = container.getChildAt(0)
        val params = spinner.layoutParams as FrameLayout.LayoutParams
        // The spinner's width is expected to be 35 dp converted to pixels by density and rounded
        // with Math.round.
        val size = Math.round(35 * activity.resources.displayMetrics.density)
        assertEquals(size, params.width)
        assertEquals(android.view.Gravity.CENTER, params.gravity)
        val animation = spinner.background as AnimationDrawable
        assertTrue(animation.isRunning)

        // Once the looper is idled after hiding, the spinner animation has stopped and the
        // container is detached from content.
        overlay.hideOnMainThread()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(animation.isRunning)
        assertNull(container.parent)
    }

    @Test
    fun showDelayedWaitsAndShowDefaultIsClearAndLetsTouchesThrough() {
        overlay.showDelayed(activity, ignoreBackgroundClick = true, dimBackground = true, delayMillis = 500)
        // Idling for 499 ms leaves the 500 ms delay unexpired; one more millisecond reaches it and
        // the overlay appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        assertEquals(0, content.childCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(1, content.childCount)

        overlay.hideOnMainThread()
        shadowOf(Looper.getMainLooper()).idle()
        overlay.showDefault(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val container = container()!!
        assertEquals(1, content.childCount)
        // showDefault is expected to give a transparent background that lets touches through.
        assertEquals(0, (container.background as ColorDrawable).color)
        assertFalse(touch(container))
    }

    @Test
    fun hideCancelsAPendingShowAndAnotherShowReplacesTheOverlay() {
        overlay.showDelayed(activity, ignoreBackgroundClick = true, dimBackground = true, delayMillis = 500)
        // Hiding before the delay elapses cancels the pending show, so nothing is added even after
        // 500 ms.
        overlay.hideOnMainThread()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0, content.childCount)

        overlay.showDefault(activity)
        // Repeated showDefault calls, whether queued together or made while an overlay is shown,
        // still leave a single overlay child, and one hide removes it.
        overlay.showDefault(activity)
        shadowOf(Looper.getMainLooper()).idle()
        overlay.showDefault(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, content.childCount)
        overlay.hideOnMainThread()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, content.childCount)
    }
}
