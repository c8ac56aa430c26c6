/*
 * Shows the activity menu for one topic. onCreate reads the required "Topic" string extra and uses
 * it to set the title, applies the Nunito font to the buttons and sends every click to onClick,
 * then starts a banner ad. onClick builds an Intent for the chosen word list or game, copies the
 * same Topic extra into it and starts it. The two back controls just finish the activity.
 */
package com.norvotia.learnspanish

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.dialogs.Topic
import app.dialogs.TypefaceCache

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class ActionsActivity : AppCompatActivity(), View.OnClickListener {
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_actions)

        val btnBack = findViewById<ImageButton>(R.id.backbutton)
        btnBack.setOnClickListener(this)
        val relativeBack = findViewById<RelativeLayout>(R.id.relBack)
        relativeBack.setOnClickListener(this)

        val txtTitle = findViewById<TextView>(R.id.textTitle)
        txtTitle.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)

        // The same view id is fetched as TextView and again as Button. Button extends TextView, so
        // both lookups return one view.
        val btn2 = findViewById<TextView>(R.id.btnWordsList)
        btn2.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)
        val button2 = findViewById<Button>(R.id.btnWordsList)
        button2.setOnClickListener(this)

        val btn3 = findViewById<TextView>(R.id.btnListening)
        btn3.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)
        val button3 = findViewById<Button>(R.id.btnListening)
        button3.setOnClickListener(this)

        val btn4 = findViewById<TextView>(R.id.btnPickAPicture)
        btn4.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)
        val button4 = findViewById<Button>(R.id.btnPickAPicture)
        button4.setOnClickListener(this)

        val btn5 = findViewById<TextView>(R.id.btnPictureMemory)
        btn5.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)
        val button5 = findViewById<Button>(R.id.btnPictureMemory)
        button5.setOnClickListener(this)

        val btn6 = findViewById<TextView>(R.id.btnWordBuilder)
        btn6.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)
        val button6 = findViewById<Button>(R.id.btnWordBuilder)
        button6.setOnClickListener(this)


        // This replaces the text of the same title view styled above. Topic.valueOf throws if the
        // extras or the string are missing, or if the string is not a Topic constant name. Callers
        // must pass an exact constant name.
        var txtTitleTopic = findViewById<TextView>(R.id.textTitle)
        val intent = intent
        val extras = intent.extras
        txtTitleTopic.text = Topic.valueOf(extras!!.getString("Topic")!!).title


        initAds()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The listener hides the AdView when loading fails and shows it once an ad arrives. Any
     * failure while building it hides the view, if the view was created.
     */
    private fun initAds() {
        try {
            val addContainer = findViewById<LinearLayout>(R.id.adViewContainerMain)

            adView = AdView(this)
            adView!!.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
            adView!!.setAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adView!!.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    adView!!.visibility = View.VISIBLE
                }
            })
            adView!!.visibility = View.VISIBLE
            addContainer.addView(adView)

            val adRequestBuilder = AdRequest.Builder()
            val adRequest = adRequestBuilder.build()

            // The size is set after the view joins the container but before loadAd, which needs
            // it.
            adView!!.setAdSize(AppUtils.getAdSize(this))

            adView!!.loadAd(adRequest)
        } catch (ex: NoClassDefFoundError) {
            if (adView != null)
                adView!!.visibility = View.GONE
        } catch (ex2: Exception) {
            if (adView != null)
                adView!!.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        var intent: Intent? = null
        when (v.id) {
            R.id.btnWordsList -> {
                intent = Intent(this, WordsListActivity::class.java)
            }
            R.id.btnWordBuilder -> {
                intent = Intent(this, WordGameNewActivity::class.java)
                // With NO_HISTORY the game is not kept on the back stack once the user leaves it.
                intent!!.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent!!.putExtra("called_from_course", false)
            }
            R.id.btnListening -> {
                intent = Intent(this, GameMediumActivity::class.java)
                intent!!.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent!!.putExtra("called_from_course", false)
            }
            R.id.btnPictureMemory -> {
                intent = Intent(this, PictureMemoryActivity::class.java)
                intent!!.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent!!.putExtra("called_from_course", false)
                intent!!.putExtra("words_count", 6)
            }
            R.id.btnPickAPicture -> {
                val topic = getIntent().extras!!.getString("Topic")
                // For the DaysOfWeek topic this button does nothing.
                if (topic != "DaysOfWeek") {
                    intent = Intent(this, PicturePickActivity::class.java)
                    intent!!.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent!!.putExtra("called_from_course", false)
                } else return
            }
            R.id.backbutton -> {
                finish()
                return
            }
            R.id.relBack -> {
                finish()
                return
            }
            else -> return
        }
        val extras = getIntent().extras
        // Each launched screen receives the topic this activity was started with.
        intent!!.putExtra("Topic", extras!!.getString("Topic"))
        startActivity(intent)
    }
}
