package de.renbedex.satellitefinder.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.views.base.BaseSatFinderImageView

/**
 * Anzeige des eingetragenen Azimutwinkels für Hindernisse.
 */
class AzimuthRangeForObsticalsView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseSatFinderImageView(context, attrs, defStyle) {

    private  val  TAG = "SatFinder_AzimuthRangeForObstaclesView"

    var model : SatFinderViewModel? = null

    /**
     * Fainter than AccuracyView's segment, alpha 30 of 255, so it can sit underneath it.
     */
    override fun getPaintContext(): Paint {
        val paint = super.getPaintContext()
        paint.setARGB(30,0,0,255)
        paint.style = Paint.Style.FILL_AND_STROKE
        return  paint
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }


}
