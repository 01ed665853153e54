/*
 * Declares two file-private string constants, so other files cannot see them.
 */
package de.renbedex.satellitefinder.fragments

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
