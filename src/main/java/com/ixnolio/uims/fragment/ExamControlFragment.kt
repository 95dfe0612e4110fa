package com.ixnolio.uims.fragment

/**
 * These are bundle argument keys, so the code writing them and the code reading them must use the
 * same strings.
 */
private const val ARG_GUID = "guid"
private const val ARG_ACTIVE = "isactive"
