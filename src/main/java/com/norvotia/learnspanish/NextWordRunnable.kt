/*
 * Posted task that moves the given quiz activity to its next question.
 */
package com.norvotia.learnspanish

internal class NextWordRunnable(private val activity: PicturePickActivity) : Runnable {
    override fun run() {
        PicturePickActivity.advanceFromHandler(activity)
    }
}
