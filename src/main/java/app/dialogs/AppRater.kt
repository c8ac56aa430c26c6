/*
 * Asks the user to rate the app, first through the Play in-app review flow and, when the request
 * for that flow fails, through a custom dialog. requestReview starts an asynchronous request, and
 * its completion listener hands the finished task to onReviewInfoReady. That method either
 * launches the review flow or, unless the "dontshowagain" flag in the private "apprater"
 * preferences is set, shows the dialog. The dialog's buttons share the preferences editor passed
 * in: rating or declining sets the flag so the dialog is not offered again, while "later" only
 * closes it.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.norvotia.learnspanish.AppUtils
import com.norvotia.learnspanish.R
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task

object AppRater {
    private val packageName = "com.norvotia.learnspanish"

    fun requestReview(context: Activity?) {

        // The manager is built from the application context, but the Activity itself is kept
        // because launching the review flow needs an Activity.
        val reviewManager: ReviewManager = ReviewManagerFactory.create(context!!.applicationContext)
        var request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
        // The listener fires on both success and failure, so the outcome is checked in
        // onReviewInfoReady.
        request.addOnCompleteListener { request ->
            onReviewInfoReady(reviewManager, context, request)
        }
    }

    private fun onReviewInfoReady(reviewManager: ReviewManager, context: Activity, request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            var info: ReviewInfo? = request.result
            // Completion of the launched flow does not say whether the user actually rated, and
            // onReviewFlowFinished ignores it.
            val flow : Task<Void>? = reviewManager.launchReviewFlow(context, info!!)
            flow!!.addOnCompleteListener { flow -> onReviewFlowFinished(flow) }
        } else {
            // This fallback runs only when the review info request failed, and only while the flag
            // has not been set by a rate or no choice.
            val prefs: SharedPreferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE)
            if (!prefs.getBoolean("dontshowagain", false)) {
                val editor: SharedPreferences.Editor? = prefs.edit()
                showRatePrompt(context, editor)
                // show does not block, so this commit runs before any button is pressed; the flag
                // itself is written and committed by the click handlers through this same editor.
                editor?.commit()
            }
        }
    }

    private fun onReviewFlowFinished(flow: Task<Void>) {

    }

    //region rating popup
    fun showRatePrompt(mContext: Context, editor: SharedPreferences.Editor?) {

        val d = Dialog(mContext, R.style.CustomDialog)
        d.setContentView(R.layout.dialog_rate)

        val relDialog = d.findViewById<RelativeLayout>(R.id.relDialog)
        // Fixes the dialog's root height at 240 dp, converted to pixels for the screen's density.
        relDialog.layoutParams.height = AppUtils.dpToPx(mContext, 240)

        // A transparent window background lets only the layout's own shape show around the
        // content.
        d.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val message = d.findViewById<TextView>(R.id.message)
        message.typeface = TypefaceCache.loadTypeface("fonts/Dosis-Regular.ttf", mContext)

        val btnRate = d.findViewById<Button>(R.id.btnRate)
        btnRate.typeface = TypefaceCache.loadTypeface("fonts/Dosis-Bold.ttf", mContext)
        btnRate.setOnClickListener { v -> onRateClicked(editor, mContext, d, v) }

        val btnLater = d.findViewById<Button>(R.id.btnLater)
        btnLater.typeface = TypefaceCache.loadTypeface("fonts/Dosis-Bold.ttf", mContext)
        btnLater.setOnClickListener { v -> onLaterClicked(d, v) }

        val btnNo = d.findViewById<Button>(R.id.btnNo)
        btnNo.typeface = TypefaceCache.loadTypeface("fonts/Dosis-Bold.ttf", mContext)
        btnNo.text = "No, thanks"
        btnNo.setOnClickListener { v -> onNoClicked(editor, d, v) }

        d.show()
    }

    /**
     * The flag is stored before the store is opened, so it persists whichever store target
     * succeeds.
     */
    private fun onRateClicked(editor: SharedPreferences.Editor?, context: Context, d: Dialog, v: View) {
        if (editor != null) {
            editor.putBoolean("dontshowagain", true)
            editor.commit()
        }
        try {
            //open app in store
            val appUri: Uri = Uri.parse("market://details?id=$packageName")
            val intent: Intent = Intent(Intent.ACTION_VIEW, appUri)
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            val url: Uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val intent: Intent = Intent(Intent.ACTION_VIEW, url)
            context.startActivity(intent)
        }
        d.dismiss()
    }

    /**
     * Leaving the flag untouched lets the dialog appear again on the next failed review request.
     */
    private fun onLaterClicked(d: Dialog, v: View) {
        d.dismiss()
    }

    /**
     * Declining records the same flag as rating, but opens nothing.
     */
    private fun onNoClicked(editor: SharedPreferences.Editor?, d: Dialog, v: View) {
        if (editor != null) {
            editor.putBoolean("dontshowagain", true)
            editor.commit()
        }
        d.dismiss()
    }
    //endregion
}
