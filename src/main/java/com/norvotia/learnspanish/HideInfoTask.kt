/*
 * Runnable that sets the activity's relInfo panel invisible, posted after its zoom-out.
 */
package com.norvotia.learnspanish

import android.view.View

internal class HideInfoTask(private val activity: WordGameNewActivity) : Runnable {
    override fun run() {
        activity.relInfo!!
            .setVisibility(View.INVISIBLE)
    }
}
