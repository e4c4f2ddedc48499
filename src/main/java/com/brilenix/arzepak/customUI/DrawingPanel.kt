package com.brilenix.arzepak.customUI

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R

/**
 * A transparent panel the finger draws on (the map's draw-to-search). Each touch adds to mPath,
 * every path in paths is drawn with mPaint, the four points keep the extremes of the stroke (the
 * leftmost, topmost, rightmost and lowest touch), and dragListener hears every touch event.
 */
class DrawingPanel(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val mContext: Context = context
    var paths = ArrayList<Path>()
    var pointXMin = Point()
    var pointYmin = Point()
    var pointxMax = Point()
    var pointYmax = Point()
    var mPaint = Paint()
    var mCanvas = Canvas()
    var mPath = Path()
    var dragListener: OnDragListener? = null

    init {
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = 10.0f
        paths.add(mPath)
    }

    override fun onDraw(canvas: Canvas) {
        for (path in paths) {
            canvas.drawPath(path, mPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new stroke starts from this point, so the extremes start there too.
                mPath.reset()
                mPath.moveTo(event.x, event.y)
                pointXMin.set(x, y)
                pointYmin.set(x, y)
                pointxMax.set(x, y)
                pointYmax.set(x, y)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                mPath.lineTo(event.x, event.y)
                if (x < pointXMin.x) pointXMin.set(x, y)
                if (y < pointYmin.y) pointYmin.set(x, y)
                if (x > pointxMax.x) pointxMax.set(x, y)
                if (y > pointYmax.y) pointYmax.set(x, y)
                if (event.action == MotionEvent.ACTION_UP) {
                    mCanvas.drawPath(mPath, mPaint)
                }
            }
        }
        dragListener?.onDragEvent(event)
        invalidate()
        return true
    }

    interface OnDragListener {
        fun onDragEvent(event: MotionEvent?)
    }
}
