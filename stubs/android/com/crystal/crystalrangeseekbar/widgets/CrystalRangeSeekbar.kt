// Stand-in for CrystalRangeSeekbar (com.crystal.crystalrangeseekbar, not served here), written
// from the app's calls: a bar with two thumbs selecting a range between a min and a max. The
// setters only record; apply() takes the range [max(min, absoluteMin), min(max, absoluteMax)],
// puts the min thumb at max(minStart, absoluteMinStart) and the max thumb at
// min(maxStart, absoluteMaxStart), kept in order; a start value outside the range leaves that
// thumb at its end (the min thumb at the bottom, the max thumb at the top). It redraws and tells
// the change listener. A drag moves the nearer thumb (telling the change listener); the release tells
// the final-value listener. Drawn plainly: a track, the selected part, two circles. Made in code
// or from a layout (no custom attributes).
package com.crystal.crystalrangeseekbar.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener
import kotlin.math.abs
import kotlin.math.ceil

class CrystalRangeSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var minValue = 0f
    private var maxValue = 100f
    private var absoluteMinValue = -Float.MAX_VALUE
    private var absoluteMaxValue = Float.MAX_VALUE
    private var minStartValue = -Float.MAX_VALUE
    private var maxStartValue = Float.MAX_VALUE
    private var absoluteMinStartValue = -Float.MAX_VALUE
    private var absoluteMaxStartValue = Float.MAX_VALUE
    private var low = 0f
    private var high = 100f
    private var selMin = 0f
    private var selMax = 100f
    private var draggingMax = false
    private var changeListener: OnRangeSeekbarChangeListener? = null
    private var finalListener: OnRangeSeekbarFinalValueListener? = null
    private val density = resources.displayMetrics.density
    private val radius = 10 * density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFC0C0C0.toInt(); strokeWidth = 3 * density }
    private val range = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF1E88E5.toInt(); strokeWidth = 3 * density }

    val selectedMinValue: Number get() = selMin
    val selectedMaxValue: Number get() = selMax

    fun setMinValue(value: Float) = apply { minValue = value }
    fun setMaxValue(value: Float) = apply { maxValue = value }
    fun setAbsoluteMinValue(value: Float) = apply { absoluteMinValue = value }
    fun setAbsoluteMaxValue(value: Float) = apply { absoluteMaxValue = value }
    fun setMinStartValue(value: Float) = apply { minStartValue = value }
    fun setMaxStartValue(value: Float) = apply { maxStartValue = value }
    fun setAbsoluteMinStartValue(value: Float) = apply { absoluteMinStartValue = value }
    fun setAbsoluteMaxStartValue(value: Float) = apply { absoluteMaxStartValue = value }

    fun setOnRangeSeekbarChangeListener(listener: OnRangeSeekbarChangeListener?) { changeListener = listener }
    fun setOnRangeSeekbarFinalValueListener(listener: OnRangeSeekbarFinalValueListener?) { finalListener = listener }

    /** Takes the recorded values (see the top of this file), redraws and tells the change listener. */
    fun apply() {
        low = maxOf(minValue, absoluteMinValue)
        high = maxOf(low, minOf(maxValue, absoluteMaxValue))
        selMin = maxOf(minStartValue, absoluteMinStartValue).takeIf { it in low..high } ?: low
        selMax = (minOf(maxStartValue, absoluteMaxStartValue).takeIf { it in low..high } ?: high).coerceIn(selMin, high)
        invalidate()
        changeListener?.valueChanged(selMin, selMax)
    }

    private val startX get() = paddingLeft + radius
    private val span get() = maxOf(1f, width - paddingRight - radius - startX)
    private fun xOf(value: Float) = if (high > low) startX + (value - low) / (high - low) * span else startX

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val h = ceil(2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthSpec), resolveSize(h, heightSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(startX, y, startX + span, y, track)
        canvas.drawLine(xOf(selMin), y, xOf(selMax), y, range)
        canvas.drawCircle(xOf(selMin), y, radius, range)
        canvas.drawCircle(xOf(selMax), y, radius, range)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val value = low + ((event.x - startX) / span).coerceIn(0f, 1f) * (high - low)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    draggingMax = abs(event.x - xOf(selMax)) < abs(event.x - xOf(selMin)) || (selMin == selMax && value > selMax)
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (draggingMax) selMax = value.coerceIn(selMin, high) else selMin = value.coerceIn(low, selMax)
                invalidate()
                changeListener?.valueChanged(selMin, selMax)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                finalListener?.finalValue(selMin, selMax)
            }
            else -> return false
        }
        return true
    }
}
