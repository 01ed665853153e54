package de.renbedex.satellitefinder.Layouts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import de.renbedex.satellitefinder.R

/**
 * Frame that clips its children to a rounded rectangle, or to the largest centred circle when
 * shapeCircle is set, and draws a border of frameWidth in borderColor along that outline when
 * showBorder is set. Children stack as in any FrameLayout.
 */
open class RoundedLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle) {
    private val _borderColor: Int
    private var _frameWidth: Float
    private var _shapeCircle: Boolean
    private var _showBorder: Boolean
    private val _cornerRadius = this.resources.getDimension(R.dimen.roundedLayoutCornerRadius)

    /**
     * 1 uses the whole view; smaller values shrink the outline about the centre.
     */
    private var _zoom = 1f
    private val _clipPath = Path()
    private val _borderPath = Path()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedLayout, defStyle, 0)
        _borderColor = a.getColor(R.styleable.RoundedLayout_borderColor, this.resources.getColor(R.color.roundedLayoutBorder, null))
        _frameWidth = a.getDimension(R.styleable.RoundedLayout_frameWidth, this.resources.getInteger(R.integer.frameLineWidth).toFloat())
        _shapeCircle = a.getBoolean(R.styleable.RoundedLayout_shapeCircle, false)
        _showBorder = a.getBoolean(R.styleable.RoundedLayout_showBorder, false)
        a.recycle()
    }

    /**
     * Shrinks the outline to zoom (0..1) of the view's size; a subclass passes the zoom on to its
     * children.
     */
    open fun setZoom(zoom: Float) {
        _zoom = zoom
        this.updateOutline(this.width, this.height)
        this.invalidate()
    }

    fun setShapeCircle(circle: Boolean) {
        _shapeCircle = circle
        setZoom(_zoom)
    }

    fun showBorder(show: Boolean) {
        _showBorder = show
        this.invalidate()
    }

    /** The border width in px. */
    fun setBorderWidth(width: Int) {
        _frameWidth = width.toFloat()
        setZoom(_zoom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.updateOutline(w, h)
    }

    /**
     * The border path lies half a frame width inside the clip path, so the whole stroke stays
     * inside the clipped area.
     */
    private fun updateOutline(width: Int, height: Int) {
        addShape(_clipPath, width, height, 0f)
        addShape(_borderPath, width, height, _frameWidth / 2f)
    }

    private fun addShape(path: Path, width: Int, height: Int, inset: Float) {
        path.reset()
        val cx = width / 2f
        val cy = height / 2f
        val halfw = width * _zoom / 2f - inset
        val halfh = height * _zoom / 2f - inset
        if (_shapeCircle) {
            path.addCircle(cx, cy, Math.max(Math.min(halfw, halfh), 0f), Path.Direction.CW)
        } else {
            path.addRoundRect(RectF(cx - halfw, cy - halfh, cx + halfw, cy + halfh), _cornerRadius, _cornerRadius, Path.Direction.CW)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        canvas.clipPath(_clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount)
        // Drawn after the children, so the border lies on top of them.
        if (_showBorder) {
            val paint = Paint()
            paint.color = _borderColor
            paint.isAntiAlias = true
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = _frameWidth
            canvas.drawPath(_borderPath, paint)
        }
    }
}
