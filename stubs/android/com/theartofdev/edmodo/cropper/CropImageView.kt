// Stand-in for the image cropper's CropImageView (com.theartofdev.edmodo.cropper, not served
// here): the app names only its Guidelines. Here it is CropImageActivity's view: the image, the
// area to be cropped framed and the rest shaded, with a 3x3 grid when guidelines are ON.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.widget.ImageView

class CropImageView(context: Context) : ImageView(context) {
    enum class Guidelines { ON }

    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFFFFFFF.toInt()
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val shade = Paint().apply { color = 0x99000000.toInt() }
    private val area = RectF()
    private var crop: Rect? = null
    private var guidelines: Guidelines? = null

    init { scaleType = ScaleType.FIT_CENTER }

    /** Shows [image] with the area (in its pixels) that will be cropped. */
    internal fun show(image: Bitmap, crop: Rect, guidelines: Guidelines?) {
        setImageBitmap(image)
        this.crop = crop
        this.guidelines = guidelines
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        area.set(crop ?: return)
        imageMatrix.mapRect(area)
        area.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        val w = width.toFloat()
        canvas.drawRect(0f, 0f, w, area.top, shade)
        canvas.drawRect(0f, area.bottom, w, height.toFloat(), shade)
        canvas.drawRect(0f, area.top, area.left, area.bottom, shade)
        canvas.drawRect(area.right, area.top, w, area.bottom, shade)
        canvas.drawRect(area, line)
        if (guidelines == Guidelines.ON) for (i in 1..2) {
            val x = area.left + area.width() * i / 3
            val y = area.top + area.height() * i / 3
            canvas.drawLine(x, area.top, x, area.bottom, line)
            canvas.drawLine(area.left, y, area.right, y, line)
        }
    }
}
