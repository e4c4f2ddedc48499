/*
 * Builder gathers the options, and build() hands them to the private constructor. The constructor
 * makes the content (an inflated layout or a plain TextView), wraps it with an optional arrow in a
 * LinearLayout and creates the PopupWindow. show() adds the modal overlay to the anchor's root
 * view, measures the content, works out a screen position from the anchor and gravity, and opens
 * the popup. dismiss() closes the popup, and the popup's dismiss listener then removes the
 * overlay, so mOverlay is the state these steps share. The touch listeners call back through
 * DismissCallBack.
 */
package com.brilenix.arzepak.customUI.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import unnamed.TooltipTouchListener

/**
 * A popup beside an anchor view (the listings' "more" menu), built with Builder. Touches inside
 * the popup go to TooltipTouchListener variant 1 and, when modal, touches elsewhere go to an
 * overlay with variant 0: mDismissOnInsideTouch / mDismissOnOutsideTouch close it, and mModal
 * keeps those touches from the views below.
 */
class SimpleTooltip private constructor(builder: Builder) : DismissCallBack {

    @JvmField
    var mDismissOnOutsideTouch: Boolean = builder.mDismissOnOutsideTouch
    @JvmField
    var mDismissOnInsideTouch: Boolean = builder.mDismissOnInsideTouch
    @JvmField
    var mModal: Boolean = builder.mModal

    private val mContext = builder.context
    /**
     * build() throws NullPointerException here when no anchor view was set.
     */
    private val mAnchorView: View = builder.mAnchorView!!
    private val mGravity = builder.mGravity
    private val mMargin = builder.mMargin
    private val mMatchParentWidth = builder.mMatchParentWidth
    /**
     * The modal overlay is added to, and removed from, this root.
     */
    private val mRootView = mAnchorView.rootView as ViewGroup
    private val mContentView: View
    private val mContentLayout: LinearLayout
    private val mPopupWindow: PopupWindow
    private var mOverlay: View? = null

    init {
        // A content layout of 0 means a plain TextView, and the text is set only when the content
        // is a TextView.
        mContentView = if (builder.mContentLayout != 0)
            LayoutInflater.from(mContext).inflate(builder.mContentLayout, null, false)
        else
            TextView(mContext)
        if (mContentView is TextView && builder.mText != null) {
            mContentView.text = builder.mText
        }
        val vertical = mGravity == Gravity.TOP || mGravity == Gravity.BOTTOM
        mContentLayout = LinearLayout(mContext)
        // The stacking follows the gravity: the arrow lands above or below the content for TOP and
        // BOTTOM, and beside it otherwise.
        mContentLayout.orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        mContentLayout.gravity = Gravity.CENTER
        mContentLayout.addView(mContentView, LinearLayout.LayoutParams(
            if (mMatchParentWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        if (builder.mShowArrow) {
            // The arrow sits on the side that faces the anchor and points at it.
            val size = (12 * mContext.resources.displayMetrics.density).toInt()
            val arrowFirst = mGravity == Gravity.BOTTOM || mGravity == Gravity.END || mGravity == Gravity.RIGHT
            mContentLayout.addView(ArrowView(mContext, mGravity), if (arrowFirst) 0 else 1, LinearLayout.LayoutParams(size, size))
        }
        mPopupWindow = PopupWindow(mContentLayout,
            if (mMatchParentWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mPopupWindow.isFocusable = builder.mFocusable
        // Without the overlay an outside touch reaches the popup as ACTION_OUTSIDE.
        mPopupWindow.isOutsideTouchable = mDismissOnOutsideTouch && !mModal
        mPopupWindow.setTouchInterceptor(TooltipTouchListener(1, this))
        // Every way of closing the popup ends here, so the overlay is removed whichever touch or
        // call dismissed it.
        mPopupWindow.setOnDismissListener {
            mOverlay?.let { mRootView.removeView(it) }
            mOverlay = null
        }
    }

    fun show() {
        if (mModal) {
            // The overlay fills the root and takes the touches outside the popup, which shows in
            // its own window above it.
            mOverlay = View(mContext).also {
                it.setOnTouchListener(TooltipTouchListener(0, this))
                mRootView.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        val rootWidth = mRootView.width
        // An AT_MOST width lets the content wrap but caps it at the root's width, while
        // match-parent forces exactly that width.
        mContentLayout.measure(
            if (mMatchParentWidth) View.MeasureSpec.makeMeasureSpec(rootWidth, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(rootWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val width = mContentLayout.measuredWidth
        val height = mContentLayout.measuredHeight
        val anchor = IntArray(2)
        mAnchorView.getLocationOnScreen(anchor)
        val margin = mMargin.toInt()
        // For example, an anchor at x 100 that is 40 px wide, with a 200 px popup, gives centerX
        // 20. A START popup there with margin 10 would come out at -110, and the clamp moves it to
        // 0.
        val centerX = anchor[0] + (mAnchorView.width - width) / 2
        val centerY = anchor[1] + (mAnchorView.height - height) / 2
        // margin is the gap between the anchor and the popup.
        var x = when (mGravity) {
            Gravity.START, Gravity.LEFT -> anchor[0] - width - margin
            Gravity.END, Gravity.RIGHT -> anchor[0] + mAnchorView.width + margin
            else -> centerX
        }
        // For example, BOTTOM under an anchor at y 300 that is 50 px tall, with margin 8, puts the
        // popup's top at 358. The y value is not clamped.
        val y = when (mGravity) {
            Gravity.TOP -> anchor[1] - height - margin
            Gravity.START, Gravity.LEFT, Gravity.END, Gravity.RIGHT -> centerY
            else -> anchor[1] + mAnchorView.height + margin
        }
        // Kept inside the screen's width.
        x = Math.max(0, Math.min(x, rootWidth - width))
        // With NO_GRAVITY, x and y are the popup's top-left corner on the screen.
        mPopupWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, x, y)
    }

    /**
     * The DismissCallBack method; the popup's dismiss listener then removes the overlay.
     */
    override fun dismiss() {
        mPopupWindow.dismiss()
    }

    /**
     * Searches only the content view, so ids come from the layout given to contentView.
     */
    fun <T : View> findViewById(id: Int): T = mContentView.findViewById(id)

    /**
     * A small triangle pointing at the anchor.
     */
    private class ArrowView(context: Context, private val tooltipGravity: Int) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.app_color_white)
        }
        private val path = Path()

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()
            path.reset()
            // The triangle's point faces the anchor: down for TOP, right for START or LEFT, left
            // for END or RIGHT, and up otherwise.
            when (tooltipGravity) {
                Gravity.TOP -> { path.moveTo(0f, 0f); path.lineTo(w, 0f); path.lineTo(w / 2, h) }
                Gravity.START, Gravity.LEFT -> { path.moveTo(0f, 0f); path.lineTo(w, h / 2); path.lineTo(0f, h) }
                Gravity.END, Gravity.RIGHT -> { path.moveTo(w, 0f); path.lineTo(0f, h / 2); path.lineTo(w, h) }
                else -> { path.moveTo(0f, h); path.lineTo(w / 2, 0f); path.lineTo(w, h) }
            }
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Defaults: arrow shown, gravity BOTTOM, margin 0, dismissal on inside and outside touches,
     * not modal, not focusable, and a TextView for content.
     */
    class Builder(internal val context: Context) {
        internal var mAnchorView: View? = null
        internal var mText: CharSequence? = null
        internal var mMatchParentWidth = false
        internal var mShowArrow = true
        internal var mGravity = Gravity.BOTTOM
        internal var mMargin = 0f
        internal var mDismissOnOutsideTouch = true
        internal var mDismissOnInsideTouch = true
        internal var mModal = false
        internal var mContentLayout = 0
        internal var mFocusable = false

        fun anchorView(anchorView: View) = apply { mAnchorView = anchorView }
        fun text(text: CharSequence) = apply { mText = text }
        fun matchParentWidth(matchParentWidth: Boolean) = apply { mMatchParentWidth = matchParentWidth }
        fun showArrow(showArrow: Boolean) = apply { mShowArrow = showArrow }
        fun gravity(gravity: Int) = apply { mGravity = gravity }
        /**
         * In pixels, since show() truncates it to an Int and adds it to screen coordinates.
         */
        fun margin(margin: Float) = apply { mMargin = margin }
        fun dismissOnOutsideTouch(dismiss: Boolean) = apply { mDismissOnOutsideTouch = dismiss }
        fun dismissOnInsideTouch(dismiss: Boolean) = apply { mDismissOnInsideTouch = dismiss }
        fun modal(modal: Boolean) = apply { mModal = modal }
        fun contentView(layoutRes: Int) = apply { mContentLayout = layoutRes }
        fun focusable(focusable: Boolean) = apply { mFocusable = focusable }

        /**
         * The anchor view is required.
         */
        fun build(): SimpleTooltip = SimpleTooltip(this)
    }
}
