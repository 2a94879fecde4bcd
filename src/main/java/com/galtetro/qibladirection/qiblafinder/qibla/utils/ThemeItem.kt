/*
 * Holds one theme entry as two Int values: a name and image resource.
 */
package com.galtetro.qibladirection.qiblafinder.qibla.utils

data class ThemeItem(val name: Int, val imageResId: Int)
