package de.renbedex.satellitefinder.fragments.base

import androidx.fragment.app.DialogFragment

/**
 * Common base of the app's dialogs.
 */
open class BaseDialogFragment : DialogFragment()
