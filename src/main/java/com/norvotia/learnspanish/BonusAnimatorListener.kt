/*
 * Posts two tasks for the coin bonus animation: one at its start that shows the bonus container,
 * and one at its end that moves the quiz on. Cancel and repeat are ignored.
 */
package com.norvotia.learnspanish

import android.animation.Animator
import android.os.Handler

internal class BonusAnimatorListener(private val activity: PicturePickActivity) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        Handler().post(NextWordRunnable(activity))
    }

    override fun onAnimationStart(animation: Animator) {
        Handler().post(ShowBonusRunnable(activity))
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
