@file:JvmName("BetaTesterAppInfoFragmentKt")

package de.renbedex.satellitefinder.fragments.beta

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
