package de.renbedex.satellitefinder.Layouts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import de.renbedex.satellitefinder.R

/**
 * FrameLayout that clips its children to a rounded rectangle, or to a circle with shapeCircle, and
 * can draw a border along that edge. zoom shrinks the clipped area around the centre (1 = full
 * size). Attributes: borderColor, frameWidth (border width), shapeCircle, showBorder.
 */
open class RoundedLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle) {
    private val clipPath = Path()
    private val bounds = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val cornerRadius = 12f * resources.displayMetrics.density
    private var borderVisible = false

    var borderColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    var borderWidth: Int = 1
        set(value) {
            field = value
            invalidate()
        }

    var shapeCircle: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    open var zoom: Float = 1f
        set(value) {
            field = value
            invalidate()
        }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedLayout, defStyle, 0)
            borderColor = a.getColor(R.styleable.RoundedLayout_borderColor, borderColor)
            borderWidth = a.getDimensionPixelSize(R.styleable.RoundedLayout_frameWidth, borderWidth)
            shapeCircle = a.getBoolean(R.styleable.RoundedLayout_shapeCircle, shapeCircle)
            borderVisible = a.getBoolean(R.styleable.RoundedLayout_showBorder, borderVisible)
            a.recycle()
        }
    }

    fun showBorder(show: Boolean) {
        borderVisible = show
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val w = width * zoom
        val h = height * zoom
        bounds.set((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f)
        clipPath.reset()
        if (shapeCircle) {
            clipPath.addCircle(bounds.centerX(), bounds.centerY(), Math.min(w, h) / 2f, Path.Direction.CW)
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
        if (borderVisible && borderWidth > 0) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth.toFloat()
            // The stroke is centred on the edge, so half of it lies outside the clipped area.
            canvas.drawPath(clipPath, borderPaint)
        }
    }
}
