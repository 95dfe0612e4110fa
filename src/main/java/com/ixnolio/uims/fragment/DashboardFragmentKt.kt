@file:JvmName("DashboardFragmentKt")

package com.ixnolio.uims.fragment

/**
 * Duration in milliseconds for every fade and slide in DashboardFragment. Because 0.3 is below
 * 0.75, the name details fade out before the toolbar title appears.
 */
internal const val ALPHA_ANIMATIONS_DURATION                 = 500
/**
 * The fraction of the app bar's scroll range at which the name details are hidden.
 * From 0.0f to 1.0f.
 */

internal const val PERCENTAGE_TO_HIDE_TITLE_DETAILS     = 0.3f
/**
 * The fraction of the app bar's scroll range at which the toolbar title is shown.
 * From 0.0f to 1.0f.
 */
internal const val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.75f
