package de.renbedex.satellitefinder.views

import android.content.Context
import android.util.AttributeSet

import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.views.base.BaseSatFinderImageView

/**
 * Shows where the chosen satellite stands against the camera picture.
 */
class ObstacleDetectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseSatFinderImageView(context, attrs, defStyle) {

    private var model: SatFinderViewModel? = null

    fun setModel(model: SatFinderViewModel) {
        this.model = model
        invalidate()
    }
}
