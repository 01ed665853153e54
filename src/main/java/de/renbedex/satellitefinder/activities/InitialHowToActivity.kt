/*
 * Shows an intro screen whose continue button opens the what's-new page through the base class,
 * which also finishes this screen. After the layout is set, it shows the installed build number
 * and fades the background image.
 */
package de.renbedex.satellitefinder.activities

import android.animation.ObjectAnimator
import android.os.Bundle
import de.renbedex.satellitefinder.base.BaseStartingActivity
import de.renbedex.satellitefinder.databinding.ActivityInitialHowtoBinding

class InitialHowToActivity : BaseStartingActivity()
{
    companion object {
        /**
         * Target alpha for the background image, so it ends at 10 percent opacity.
         */
        const val BACKGROUND_TRANSPARENCY = .1f
        /**
         * Fade length in milliseconds.
         */
        const val DURATION = 1200L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityInitialHowtoBinding.inflate(layoutInflater)

        binding.btnContinue.setOnClickListener {
            showWhatsNewPage()
        }

        setContentView(binding.root)

        // If the package lookup throws, the build label and the fade below are both skipped, since
        // they share this block.
        try {

            val mPInfo = applicationContext.packageManager.getPackageInfo(packageName, 0)
            val version: Int = mPInfo.versionCode
            binding.txtBuild.text = "Build:$version"

            // With one value given, the animator starts from the view's current alpha, e.g. 1.0,
            // and fades down to 0.1.
            val animator =
                ObjectAnimator.ofFloat(binding.imgBackground, "alpha", BACKGROUND_TRANSPARENCY)
            animator.duration = DURATION
            animator.start()

        } catch (e: Exception) {
           // do nothing really.
        }
    }
}
