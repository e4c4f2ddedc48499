/*
 * Builds a horizontal text field with a left icon, an editor, an error icon and a right icon, and
 * paints its own rounded background, border and error message. The constructor's init block reads
 * the CustomEditField styleable attributes and hands them to initView, which creates the four
 * children and copies sizes, colours and flags into fields. onDraw then reads those fields and
 * calls renderBorder to rebuild the fill and border paths, so a border and message drawn on the
 * top edge need the top padding to reserve half the error text height. showErrorMsg turns the
 * error state on, and typing in the editor turns it off again unless
 * shouldDisableErrorOnTextChange is false.
 */
package io.github.galvovel.customui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.brilenix.arzepak.R
import kotlin.math.ceil

open class CustomEditField(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), TextWatcher {
    /**
     * Fill colour painted by onDraw; the view's own background is forced to transparent in
     * initView, and the background setters at the end of the class do nothing, so this field is
     * the only way to colour the field.
     */
    var bg = 0
    var enableErrorBorder = true
    var enableNormalBorder = false
    var normalBorderColor = 0
    var normalBorderWidth = 0
    var errorBorderColor = Color.RED
    var errorBorderWidth = 0
    /**
     * Set by showErrorMsg and cleared by onTextChanged; onDraw draws the error border and text
     * only when this and enableErrorBorder are both true.
     */
    private var showError = false
    /**
     * Message shown on the top edge; renderBorder may replace it with a shortened copy ending in
     * "..." when it is too wide.
     */
    private var errorMsg: String? = null
    private val borderPath: Path
    private val borderPaint: Paint
    private val textPaint: Paint
    private val cornerRect: RectF
    private val rectF: RectF
    private val fillPath: Path
    private val fillPaint: Paint
    /**
     * The setter writes to the lateinit editField, so assigning it before initView has created the
     * editor throws UninitializedPropertyAccessException.
     */
    var fontFamily: Typeface = Typeface.DEFAULT
        set(value) {
            field = value
            editField.typeface = field
        }
    var errorTextColor = Color.RED
    var errorTextSize = 0f
    var errorTextMargin = 0
    /**
     * Reads and writes go straight to the inner EditText, so a write fires the text watcher and
     * can clear a shown error.
     */
    var text: Editable
        get() = editField.text
        set(text) {
            editField.text = text
        }

    /**
     * Takes a string resource id and resolves it through the context before showing it.
     */
    fun showErrorMsg(msg: Int) {
        showErrorMsg(context.getString(msg))
    }


    /**
     * Marks the error state, shows the error icon and requests a redraw; onDraw then draws the red
     * border and the message in the gap of the top edge.
     */
    fun showErrorMsg(msg: String) {
        try {
            showError = true
            errorMsg = msg
            errorIcon.visibility = VISIBLE
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    lateinit var editField: EditText
        private set
    var leftIconEnable = true
        set(value) {
            field = value
            if (leftIconEnable) {
                leftIcon.visibility = VISIBLE
            } else {
                leftIcon.visibility = GONE
            }
        }
    var rightIconEnable = false
        set(value) {
            field = value
            if (rightIconEnable) {
                rightIcon.visibility = VISIBLE
            } else {
                rightIcon.visibility = GONE
            }
        }
    /**
     * Top padding as the caller asked for it, before the room for the error text is added.
     */
    private var actualTopPadding = 0

    /**
     * Hides the added error-text room from callers, so reading the padding back returns what was
     * set.
     */
    override fun getPaddingTop(): Int {
        return actualTopPadding
    }

    // Reserves room above the border for the error text
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // For example, a top of 8 with errorTextSize 25 gives ceil(12.5) = 13, so the layout gets
        // 21 while getPaddingTop still reports 8.
        actualTopPadding = top
        super.setPadding(left, top + ceil(( errorTextSize / 2).toDouble()).toInt(), right, bottom)
    }

    lateinit var leftIcon: ImageView
        private set
    var shouldDisableErrorOnTextChange = true
    lateinit var errorIcon: ImageView
        private set
    lateinit var rightIcon: ImageView
        private set

    @SuppressLint("ResourceType")
    fun initView(context: Context, attrs: TypedArray) {
        // radii holds four (x, y) pairs in Path.addRoundRect order: top-left, top-right,
        // bottom-right, bottom-left. The shared radius fills all eight values first, and then each
        // per-corner attribute overrides one pair, using the shared value as its default.
        radii[0] = attrs.getDimension(
            R.styleable.CustomEditField_cef_border_radius,
            0f
        )
        radii[1] = radii[0]
        radii[2] = radii[0]
        radii[3] = radii[0]
        radii[4] = radii[0]
        radii[5] = radii[0]
        radii[6] = radii[0]
        radii[7] = radii[0]
        radii[0] = attrs.getDimension(
            R.styleable.CustomEditField_cef_border_top_left_radius,
            radii[0]
        )
        radii[1] = radii[0]
        radii[2] = attrs.getDimension(
            R.styleable.CustomEditField_cef_border_top_right_radius,
            radii[2]
        )
        radii[3] = radii[2]
        radii[4] = attrs.getDimension(
            R.styleable.CustomEditField_cef_border_bottom_right_radius,
            radii[4]
        )
        radii[5] = radii[4]
        radii[6] = attrs.getDimension(
            R.styleable.CustomEditField_cef_border_bottom_left_radius,
            radii[6]
        )
        radii[7] = radii[6]
        // Border widths are whole pixels; 0 means no stroke width is given.
        errorBorderWidth = attrs.getDimensionPixelSize(
            R.styleable.CustomEditField_cef_error_border_width,
            0
        )
        normalBorderWidth = attrs.getDimensionPixelSize(
            R.styleable.CustomEditField_cef_normal_border_width,
            0
        )
        errorBorderColor = attrs.getColor(R.styleable.CustomEditField_cef_error_border_color, Color.TRANSPARENT)
        normalBorderColor = attrs.getColor(R.styleable.CustomEditField_cef_normal_border_color, Color.TRANSPARENT)
        enableErrorBorder = attrs.getBoolean(R.styleable.CustomEditField_cef_error_border_enable, true)
        enableNormalBorder = attrs.getBoolean(R.styleable.CustomEditField_cef_normal_border_enable, false)

        // The children sit side by side, and the android:gravity attribute positions them inside
        // this layout.
        orientation = HORIZONTAL
        gravity = attrs.getInteger(R.styleable.CustomEditField_android_gravity, Gravity.CENTER_VERTICAL)
        // The size, margins and padding of the icon come from layout dimensions, so match_parent
        // and wrap_content values are accepted as well as sizes.
        leftIcon = ImageView(this.context)
        // Left icon params
        val lParams = LayoutParams(
            attrs.getLayoutDimension(
                R.styleable.CustomEditField_cef_left_icon_width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ),
            attrs.getLayoutDimension(
                R.styleable.CustomEditField_cef_left_icon_height,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        lParams.leftMargin = attrs.getLayoutDimension(R.styleable.CustomEditField_cef_left_icon_left_margin, 0)
        lParams.rightMargin = attrs.getLayoutDimension(R.styleable.CustomEditField_cef_left_icon_right_margin, 0)
        leftIcon.layoutParams = lParams


        //Icon padding
        val lPadding = attrs.getLayoutDimension(R.styleable.CustomEditField_cef_left_icon_padding, 0)
        leftIcon.setPadding(lPadding, lPadding, lPadding, lPadding)

        //Icon image
        leftIcon.setImageDrawable(attrs.getDrawable(R.styleable.CustomEditField_cef_left_icon))

        //Icon bg
        leftIcon.background = attrs.getDrawable(R.styleable.CustomEditField_cef_left_icon_bg)
        addView(leftIcon, 0)

        //show hide left icon
        leftIconEnable = attrs.getBoolean(R.styleable.CustomEditField_cef_enable_left_icon, true)
        leftIcon.visibility = if (leftIconEnable) VISIBLE else GONE
        // With width 0 and weight 1, the editor takes all the width that the icons leave.
        editField = EditText(this.context)

        // edit text
        val eParams = LayoutParams(
            0,
            LayoutParams.MATCH_PARENT, 1f
        )
        editField.layoutParams = eParams

        // Edit text option
        editField.imeOptions = attrs.getInt(R.styleable.CustomEditField_android_imeOptions, EditorInfo.IME_ACTION_DONE)
        editField.inputType = attrs.getInt(R.styleable.CustomEditField_android_inputType, InputType.TYPE_CLASS_TEXT)
        // Kept transparent so the fill and border painted by onDraw show through.
        editField.setBackgroundColor(Color.TRANSPARENT)

        //Hint
        editField.hint = attrs.getString(R.styleable.CustomEditField_android_hint)
        editField.setHintTextColor(
            attrs.getColor(
                R.styleable.CustomEditField_cef_hint_color,
                Color.GRAY
            )
        )

        //Lines
        editField.maxLines = attrs.getInt(R.styleable.CustomEditField_android_maxLines, Int.MAX_VALUE)
        editField.minLines = attrs.getInt(R.styleable.CustomEditField_android_minLines, 1)
        // -1 means the attribute is absent; a length filter is installed only for positive values.
        val maxLength = attrs.getInteger(R.styleable.CustomEditField_android_maxLength, -1)
        if (maxLength > 0) editField.filters = arrayOf<InputFilter>(LengthFilter(maxLength))
        editField.setTextColor(
            attrs.getColor(
                R.styleable.CustomEditField_android_textColor,
                Color.BLACK
            )
        )
        editField.setTypeface(fontFamily)
        editField.isEnabled = attrs.getBoolean(R.styleable.CustomEditField_android_enabled, true)
        // The size is read in pixels and applied with COMPLEX_UNIT_PX, so the dp default from
        // pixels(10f) is not scaled again.
        editField.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            attrs.getDimensionPixelSize(
                R.styleable.CustomEditField_android_textSize,
                pixels(10f).toInt()
            ).toFloat()
        )
        editField.gravity = attrs.getInt(R.styleable.CustomEditField_cef_gravity, Gravity.CENTER_VERTICAL)
        editField.setText(attrs.getString(R.styleable.CustomEditField_android_text))
        addView(editField, 1)
        // Registers this view as the watcher, so every edit reaches onTextChanged.
        editField.addTextChangedListener(this)
        errorIcon = ImageView(this.context)
        // Error icon params
        val eiParams = LayoutParams(
            attrs.getLayoutDimension(
                R.styleable.CustomEditField_cef_error_icon_width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ),
            attrs.getLayoutDimension(
                R.styleable.CustomEditField_cef_error_icon_height,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        eiParams.leftMargin = attrs.getLayoutDimension(R.styleable.CustomEditField_cef_error_icon_left_margin, 0)
        eiParams.rightMargin = attrs.getLayoutDimension(
            R.styleable.CustomEditField_cef_error_icon_right_margin,
            0
        )
        errorIcon.layoutParams = eiParams

        //Error Icon Image
        errorIcon.setImageDrawable(attrs.getDrawable(R.styleable.CustomEditField_cef_error_icon))
        // SRC_IN tints every opaque pixel of the icon with the single error icon colour.
        errorIcon.setColorFilter(attrs.getColor(R.styleable.CustomEditField_cef_error_icon_color, Color.RED), PorterDuff.Mode.SRC_IN)

        //Icon padding
        val eiPadding = attrs.getLayoutDimension(R.styleable.CustomEditField_cef_error_icon_padding, 0)
        errorIcon.setPadding(eiPadding, eiPadding, eiPadding, eiPadding)

        //Error Icon bg
        errorIcon.background = attrs.getDrawable(R.styleable.CustomEditField_cef_error_icon_bg)
        addView(errorIcon, 2)
        // Starts hidden and becomes visible only through showErrorMsg.
        errorIcon.visibility = GONE
        rightIcon = ImageView(context)
        // Right icon params
        val riParams = LayoutParams(
            attrs.getLayoutDimension(
                R.styleable.CustomEditField_cef_right_icon_width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ),
            attrs.getLayoutDimension(
                R.styleable.CustomEditField_cef_right_icon_height,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        riParams.leftMargin = attrs.getLayoutDimension(R.styleable.CustomEditField_cef_right_icon_left_margin, 0)
        riParams.rightMargin = attrs.getLayoutDimension(
            R.styleable.CustomEditField_cef_right_icon_right_margin,
            0
        )
        rightIcon.layoutParams = riParams

        //Icon padding
        val riPadding = attrs.getLayoutDimension(R.styleable.CustomEditField_cef_right_icon_padding, 0)
        rightIcon.setPadding(riPadding, riPadding, riPadding, riPadding)

        //Icon image
        rightIcon.setImageDrawable(attrs.getDrawable(R.styleable.CustomEditField_cef_right_icon))

        //Icon bg
        rightIcon.background = attrs.getDrawable(R.styleable.CustomEditField_cef_right_icon_bg)
        addView(rightIcon, 3)

        //show hide right icon
        rightIconEnable = attrs.getBoolean(R.styleable.CustomEditField_cef_enable_right_icon, false)
        rightIcon.visibility = if (rightIconEnable) VISIBLE else GONE
        // Read before setWillNotDraw(false) so onDraw and renderBorder see the final size; a later
        // change to this value does not update the top padding until setPadding is called again.
        errorTextSize = attrs.getDimensionPixelSize(
            R.styleable.CustomEditField_cef_errorTextSize,
            pixels(12f).toInt()
        ).toFloat()
        // A LinearLayout skips onDraw by default; this lets the custom fill and border be painted.
        setWillNotDraw(false)
        errorTextColor = attrs.getColor(R.styleable.CustomEditField_cef_error_textColor, Color.RED)
        errorTextSpaces = attrs.getDimensionPixelSize(R.styleable.CustomEditField_cef_error_msg_left_right_space, 0)
        errorTextMargin = attrs.getDimensionPixelSize(
            R.styleable.CustomEditField_cef_error_text_margin,
            pixels(10f).toInt()
        )
        shouldDisableErrorOnTextChange = attrs.getBoolean(R.styleable.CustomEditField_cef_remove_error_msg_onTextChange, true)
        // Calls the superclass directly because the overridden background setters in this class do
        // nothing.
        super.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bg = attrs.getColor(R.styleable.CustomEditField_cef_backgroundColor, Color.TRANSPARENT)
        // An attribute value of 0 places the message at the left; any other value places it at the
        // right.
        errorTextPosition =if (attrs.getInt(R.styleable.CustomEditField_cef_error_msg_gravity,  0) == 0) ErrorTextPosition.Left else ErrorTextPosition.Right
    }


    /**
     * Declared above the init block, so Kotlin allocates it before initView writes into it; moving
     * the init block above this line would make initView see null.
     */
    private val radii = FloatArray(8)

    /**
     * Picks one of four drawing modes: with both borders off, only the rounded fill is drawn; with
     * an error shown and error borders on, the error border and text are drawn; otherwise the
     * normal border is drawn if enabled, or just the fill. The children are drawn after the fill
     * by super.onDraw.
     */
    public override fun onDraw(canvas: Canvas) {
        fillPaint.color = bg
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        if ((!enableErrorBorder) && (!enableNormalBorder)) {
            fillPath.reset()
            // The top is moved down by half the error text height, matching the room added in
            // setPadding, so the fill lines up with the bordered modes.
            rectF.set(
                0f,
                0f + ceil((errorTextSize/2).toDouble()).toFloat(),
                measuredWidth.toFloat(), measuredHeight.toFloat()
            )
            fillPath.addRoundRect(
                rectF,
                radii,
                Path.Direction.CW
            )
            fillPath.close()
            canvas.drawPath(fillPath, fillPaint)
            super.onDraw(canvas)
            return
        }
        // With enableErrorBorder true, enableNormalBorder false and no error shown, only the fill
        // is painted.
        if (showError && enableErrorBorder) {
            textPaint.textSize = errorTextSize
            textPaint.color = errorTextColor
            textPaint.typeface = fontFamily
            textPaint.style = Paint.Style.FILL
            borderPaint.strokeWidth = errorBorderWidth.toFloat()
            borderPaint.color = errorBorderColor
            borderPaint.style = Paint.Style.STROKE
            borderPaint.isAntiAlias = true
            // renderBorder must run before the text is drawn, because it may shorten errorMsg and
            // it returns the x position of the text.
            val textX = renderBorder(measuredWidth, measuredHeight, radii, errorBorderWidth.toFloat(), errorMsg)
            canvas.drawPath(fillPath, fillPaint)
            canvas.drawPath(borderPath, borderPaint)
            if (errorMsg != null || errorMsg!!.trim().isBlank()) canvas.drawText(
                errorMsg!!,
                textX,
                textPaint.textSize - (errorBorderWidth * 1.5f),
                textPaint
            )
        } else if (enableNormalBorder) {
            borderPaint.isAntiAlias = true
            borderPaint.style = Paint.Style.STROKE
            borderPaint.color = normalBorderColor
            borderPaint.strokeWidth = normalBorderWidth.toFloat()
            renderBorder(measuredWidth, measuredHeight, radii, normalBorderWidth.toFloat(), null)
            canvas.drawPath(fillPath, fillPaint)
            canvas.drawPath(borderPath, borderPaint)
        } else {
            renderBorder(measuredWidth, measuredHeight, radii, 0f, null)
            canvas.drawPath(fillPath, fillPaint)
        }
        super.onDraw(canvas)
    }

    /**
     * Empty space in pixels on each side of the message inside the gap in the top border.
     */
    var errorTextSpaces = 0
    /**
     * Declared before the init block so this default runs first and initView's value is not
     * overwritten.
     */
    var errorTextPosition: ErrorTextPosition = ErrorTextPosition.Left

    // Builds the fill and border paths, leaving a gap in the top edge for the error text.
    // Returns the x position at which the error text is drawn.
    fun renderBorder(
        w: Int,
        h: Int,
        radii: FloatArray,
        strokeWidth: Float,
        msg: String?
    ): Float {
        // On a wide field, if two corners on one side together reach the height, both become half
        // the height; for example h = 100 with radii 60 and 60 gives 50 and 50, a pill shape. A
        // tall field clamps against the width in the same way.
        if (h < w) {
            if (radii[2] + radii[4] >= h) {
                radii[2] = h / 2f
                radii[4] = radii[2]
            }
            if (radii[0] + radii[6] >= h) {
                radii[0] = h / 2f
                radii[6] = radii[0]
            }
        } else {
            if (radii[0] + radii[2] >= w) {
                radii[0] = w / 2f
                radii[2] = radii[0]
            }
            if (radii[4] + radii[6] >= w) {
                radii[4] = w / 2f
                radii[6] = radii[4]
            }
        }
        var endXFullText = 0f
        fillPath.reset()
        // Insets the rectangle by half the stroke on each side so the stroke stays inside the
        // view; the top is also lowered by half the error text height.
        rectF.set(
            0f + ceil((strokeWidth / 2).toDouble())
                .toFloat(),
            0f + ceil((strokeWidth / 2).toDouble())
                .toFloat() + ceil(((errorTextSize) / 2).toDouble()).toFloat(),
            w - ceil((strokeWidth / 2).toDouble())
                .toFloat(),
            h - ceil((strokeWidth / 2).toDouble())
                .toFloat()
        )
        fillPath.addRoundRect(
            rectF,
            radii, Path.Direction.CW
        )
        fillPath.close()
        borderPath.reset()
        val errorTextHalf = ceil((errorTextSize/2).toDouble()).toFloat()
        val strokeWidthHelp = 0f + strokeWidth / 2
        // The border starts just after the top-left corner and is traced clockwise.
        borderPath.moveTo(
            0f + radii[0],
            strokeWidthHelp + errorTextHalf
        )
        if (msg != null && msg.trim().isNotEmpty()) {
            val msgWith: Float = (textPaint.measureText(msg))
            // Width of the top edge between the two top corners, less the spaces and margins; for
            // example w = 500, corners of 20, spaces of 5 and a margin of 10 give 500 - 40 - 10 -
            // 20 = 430.
            val availableWithForErrorText =
                (w - (radii[0] + radii[2])) - (errorTextSpaces * 2) - (errorTextMargin * 2)
            if ((msgWith > availableWithForErrorText)) {
                // Estimates the length that fits by scaling with the width ratio, then steps down
                // until it is measured to fit. For example, 40 characters measured at 400 against
                // 200 available give 20, and if 20 fits, three are removed to make room for "...",
                // so 17 characters plus "..." are kept.
                var minNewLength = (msg.length.toFloat() / (msgWith / availableWithForErrorText.toFloat())).toInt().coerceAtLeast(0)
                while (minNewLength > 0 && textPaint.measureText(msg.substring(0, minNewLength)) > availableWithForErrorText) {
                    minNewLength--
                }
                minNewLength = (minNewLength - 3).coerceAtLeast(0)
                errorMsg = msg.substring(0, minNewLength) + "..."
            }
            if (errorTextPosition == ErrorTextPosition.Left) {
                // The line runs to the start of the gap, and moveTo then jumps across the message
                // width plus two spaces, leaving the top edge open under the text.
                borderPath.lineTo(
                    0f + radii[0] + errorTextMargin,
                    strokeWidthHelp + errorTextHalf
                )
                borderPath.moveTo(
                    0f + radii[0] + errorTextMargin + (errorTextSpaces * 2) + textPaint.measureText(errorMsg),
                    strokeWidthHelp + errorTextHalf
                )
            } else {
                // On the right side the gap starts where the message, pushed to the right end of
                // the available width, begins.
                borderPath.lineTo(
                    0f + radii[0] + errorTextMargin + availableWithForErrorText - textPaint.measureText(
                        errorMsg
                    ),
                    strokeWidthHelp + errorTextHalf
                )
                borderPath.moveTo(
                    0f + radii[0] + errorTextMargin + (errorTextSpaces * 2) + textPaint.measureText(
                        errorMsg
                    ) + availableWithForErrorText - textPaint.measureText(errorMsg),
                    strokeWidthHelp + errorTextHalf
                )
            }
            // Distance the right-aligned text is shifted; it stays 0 on the left side or when
            // there is no message.
            endXFullText = availableWithForErrorText - textPaint.measureText(
                errorMsg
            )
            borderPath.lineTo((w - radii[2]).toFloat(), strokeWidthHelp + errorTextHalf)
        } else {
            borderPath.lineTo((w - radii[0]).toFloat(), strokeWidthHelp + errorTextHalf)
        }
        // The Kotlin indexed assignment calls RectF.set(left, top, right) = bottom, giving a
        // square of size 2 × radius minus the stroke, centred on the origin, which offsetTo then
        // moves into the top-right corner.
        cornerRect[-radii[2] + strokeWidthHelp, -radii[2] + strokeWidthHelp, radii[2]
                - strokeWidthHelp] = radii[2] - strokeWidthHelp
        cornerRect.offsetTo(
            w - radii[2] * 2 + strokeWidthHelp,
            0f + strokeWidthHelp + errorTextHalf
        )
        // Angles are in degrees clockwise from the positive x axis, so 270 to 360 traces the
        // top-right corner; the later arcs from 0, 90 and 180 trace the other corners in order.
        borderPath.arcTo(cornerRect, 270f, 90f)
        borderPath.lineTo((w.toFloat()
                - strokeWidthHelp).toFloat(), (h - radii[4]).toFloat())
        cornerRect[-radii[4] + strokeWidth / 2f, -radii[4] + strokeWidth / 2f, radii[4]
                - strokeWidth / 2f] = radii[4] - strokeWidth / 2f
        cornerRect.offsetTo(
            w - radii[4] * 2f + strokeWidthHelp,
            h - radii[4] * 2f + strokeWidthHelp
        )
        borderPath.arcTo(cornerRect, 0f, 90f)
        borderPath.lineTo(0f + radii[6] + strokeWidthHelp, h - strokeWidthHelp)
        cornerRect[-radii[6] + strokeWidthHelp, -radii[6] + strokeWidthHelp, radii[6]
                - strokeWidthHelp] = radii[6] - strokeWidthHelp
        cornerRect.offsetTo(
            0f + strokeWidthHelp,
            h - radii[6] * 2f + strokeWidthHelp
        )
        borderPath.arcTo(cornerRect, 90f, 90f)
        borderPath.lineTo(
            0f + strokeWidthHelp,
            0f + strokeWidthHelp + radii[0] + errorTextHalf
        )
        cornerRect[-radii[0] + strokeWidthHelp, -radii[0] + strokeWidthHelp, radii[0]
                - strokeWidthHelp] = radii[0] - strokeWidthHelp
        cornerRect.offsetTo(
            0f + strokeWidthHelp,
            0f + strokeWidthHelp + errorTextHalf
        )
        borderPath.arcTo(cornerRect, 180f, 90f)
        // The returned x is where drawText starts: after the left corner, the margin and one
        // space, plus the right-side shift when the message is on the right.
        if (errorTextPosition == ErrorTextPosition.Left) {
            return 0f + radii[0] + errorTextMargin + errorTextSpaces
        } else {
            return 0f + radii[0] + errorTextMargin + errorTextSpaces + endXFullText
        }
    }

    /**
     * Scales by densityDpi / 160, so 10 dp on a 480 dpi screen gives 30 pixels.
     */
    fun pixels(dp: Float): Float {
        val metrics = context.resources.displayMetrics
        return dp * (metrics.densityDpi / 160f)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Each edit clears the error state and hides the icon unless shouldDisableErrorOnTextChange is
     * false, in which case the error stays until it is changed in code.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!shouldDisableErrorOnTextChange) {
            return
        }
        showError = false
        errorMsg = null
        errorIcon.visibility = GONE
        invalidate()
    }

    override fun afterTextChanged(s: Editable?) {}
    fun setText(text: String) {
        editField.setText(text)
    }
    fun setText(text: Int) {
        editField.setText(text)
    }

    /**
     * Creates the paints, paths and rectangles before reading attributes. If reading the
     * attributes or initView throws, the exception is only logged, so some lateinit children may
     * be left unset.
     */
    init {
        borderPaint = Paint()
        fillPaint = Paint()
        fillPath = Path()
        cornerRect = RectF()
        textPaint = Paint()
        rectF = RectF()
        borderPath = Path()
        try {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CustomEditField)
            initView(context, array)
            array.recycle()
        } catch (e: Exception) {
            Log.e(CustomEditField::class.java.simpleName, e.message ?: "")
        }
    }

    /**
     * Chooses which end of the top edge holds the error text gap.
     */
    enum class ErrorTextPosition {
        Left, Right
    }

    /**
     * Background setters are ignored; the colour drawn behind the field comes from bg.
     */
    override fun setBackground(background: Drawable?) {}
    override fun setBackgroundColor(color: Int) {}
    override fun setBackgroundResource(resid: Int) {}
}
