/*
 * Posted task that shows the activity's coin bonus container when the bonus animation starts.
 */
package com.norvotia.learnspanish

import android.view.View

internal class ShowBonusRunnable(private val activity: PicturePickActivity) : Runnable {
    override fun run() {
        activity.findViewById<View>(R.id.coinbonusContainer).visibility = View.VISIBLE
    }
}
