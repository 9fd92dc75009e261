/*
 * Scales dp by display density and rounds, so 35 dp at density 1.5 gives 53 px.
 */
package com.pridalio.android.gamebase.display

import android.content.Context
import kotlin.math.roundToInt

internal object DisplayUtil {
    fun dpToPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }
}
