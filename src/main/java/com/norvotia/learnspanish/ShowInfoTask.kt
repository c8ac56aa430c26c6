/*
 * Runnable posted when the success bounce starts; it makes relInfo visible and swallows any
 * exception thrown.
 */
package com.norvotia.learnspanish

import android.view.View

internal class ShowInfoTask(private val activity: WordGameNewActivity) : Runnable {
    override fun run() {
        try {
            activity.relInfo!!
                .setVisibility(View.VISIBLE)
        } catch (ignored: Exception) {
        }
    }
}
