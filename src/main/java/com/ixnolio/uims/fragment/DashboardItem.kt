/*
 * Base type for dashboard rows, where each item carries a fixed title.
 */
package com.ixnolio.uims.fragment

abstract class DashboardItem(val title: String)
