// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase, not served here), written from the
// app's calls: an overlay added to the activity's decor view. It dims the screen except a rounded
// hole around the focused view, shows the custom layout (telling the OnViewInflateListener), and
// closes on a touch (closeOnTouch, true unless set false), reporting onDismiss, or on the back
// key, reporting onSkipped. The exit animation runs while the overlay is removed.
package me.toptas.fancyshowcase

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import me.toptas.fancyshowcase.listener.DismissListener
import me.toptas.fancyshowcase.listener.OnViewInflateListener

class FancyShowCaseView private constructor(private val activity: Activity, private val b: Builder) :
    FrameLayout(activity) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = b.backgroundColor }
    private val path = Path()
    private val hole = RectF()
    private var closed = false

    init {
        setWillNotDraw(false)
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /** Adds the overlay on top of the activity's content, once. */
    fun show() {
        if (parent != null || closed) return
        (activity.window.decorView as ViewGroup).addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        b.layoutRes?.let { res ->
            val view = LayoutInflater.from(context).inflate(res, this, false)
            addView(view)
            b.inflateListener?.onViewInflated(view)
        }
        b.enterAnimation?.let { startAnimation(it) }
        requestFocus()
    }

    /** Closes the overlay and reports onDismiss. */
    fun hide() = close { it.onDismiss(null) }

    private fun close(report: (DismissListener) -> Unit) {
        val decor = parent as? ViewGroup ?: return
        if (closed) return
        closed = true
        val exit = b.exitAnimation
        if (exit == null) {
            decor.removeView(this)
        } else {
            startAnimation(exit)
            postDelayed({ decor.removeView(this) }, exit.duration)
        }
        b.dismissListener?.let(report)
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        val focus = b.focus
        if (focus != null && focus.isShown) {
            val at = IntArray(2).also { focus.getLocationInWindow(it) }
            val me = IntArray(2).also { getLocationInWindow(it) }
            val left = (at[0] - me[0]).toFloat()
            val top = (at[1] - me[1]).toFloat()
            hole.set(left, top, left + focus.width, top + focus.height)
            val r = b.roundRectRadius.toFloat()
            path.addRoundRect(hole, r, r, Path.Direction.CW)
        }
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && b.closeOnTouch) hide()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event)
        if (event.action == KeyEvent.ACTION_UP) close { it.onSkipped(null) }
        return true
    }

    class Builder(private val activity: Activity) {
        internal var layoutRes: Int? = null
        internal var inflateListener: OnViewInflateListener? = null
        internal var focus: View? = null
        internal var backgroundColor = Color.argb(0xB0, 0, 0, 0)
        internal var dismissListener: DismissListener? = null
        internal var enterAnimation: Animation? = null
        internal var exitAnimation: Animation? = null
        internal var closeOnTouch = true
        internal var roundRectRadius = 20

        fun customView(layoutRes: Int, listener: OnViewInflateListener?) = apply {
            this.layoutRes = layoutRes
            inflateListener = listener
        }
        fun focusOn(view: View?) = apply { focus = view }
        /** The one shape there is, the rounded hole, is always drawn. */
        fun focusShape(shape: FocusShape) = this
        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun dismissListener(listener: DismissListener) = apply { dismissListener = listener }
        fun enterAnimation(animation: Animation) = apply { enterAnimation = animation }
        fun exitAnimation(animation: Animation) = apply { exitAnimation = animation }
        fun closeOnTouch(close: Boolean) = apply { closeOnTouch = close }
        fun roundRectRadius(radius: Int) = apply { roundRectRadius = radius }
        fun build() = FancyShowCaseView(activity, this)
    }
}

/** The shape of the hole cut around the focused view. */
enum class FocusShape { ROUNDED_RECTANGLE }
