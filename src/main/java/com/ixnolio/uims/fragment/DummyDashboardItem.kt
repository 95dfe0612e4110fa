/*
 * A dashboard item with an empty title, and the dashboard fills its list with these.
 */
package com.ixnolio.uims.fragment

class DummyDashboardItem: DashboardItem("")
