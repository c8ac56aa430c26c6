/*
 * Shows the vocabulary words of one topic in a grid. Each cell has the Spanish word, an image from
 * the app's assets and, unless the user's language is Spanish, a translation. onCreate reads the
 * topic name from the launching intent, fills in the header title and score, builds a
 * WordListAdapter over the words AppUtils loads for that topic, and starts a banner ad. Tapping a
 * cell speaks the word and pulses the cell, while the back button, the back area and the system
 * back all finish the activity. The adapter reads the activity's langCode, typeface and height
 * fields, so onCreate sets them before the adapter is attached.
 */
package com.norvotia.learnspanish

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat

import app.dialogs.Topic
import app.dialogs.TypefaceCache
import app.dialogs.VocabWord
import app.dialogs.GlideExtensionsKt.getRequestManager
import app.dialogs.ElearningPrefsKt.getScore

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import com.bumptech.glide.request.RequestOptions

/**
 * One onClick handles the back button, the back area and the large image, and tells them apart by
 * view id.
 */
class WordsListActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var gridView: GridView
    /**
     * Holds the name of a Topic enum constant, passed in through the "Topic" intent extra.
     */
    private lateinit var topic: String
    private var largeImageLayout: RelativeLayout? = null
    private var largeImage: ImageView? = null
    private var adView: AdView? = null
    /**
     * Lazy, so the regular font is loaded from assets on the first row bind and then reused for
     * every row.
     */
    private val typeface: Typeface by lazy { TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this) }
    /**
     * Row heights in dp that the adapter converts to pixels with AppUtils.dpToPx on every bind.
     */
    private var textHeight: Int = 0
    private var imageHeight: Int = 0
    /**
     * Picks which VocabWord field getWordText returns, and whether the subtitle is shown at all
     * ("es" hides it).
     */
    private var langCode: String = ""

    private lateinit var adapter: WordListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wordslist)

        findViewById<TextView>(R.id.form_title).typeface =
            TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)

        findViewById<ImageButton>(R.id.backbutton).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.relBack).setOnClickListener(this)

        // Both the extras and the "Topic" string are asserted non-null, so launching without them
        // throws NullPointerException.
        val extras = intent.extras!!
        topic = extras.getString("Topic")!!
        langCode = AppUtils.getUserLanguage(this)

        // These must be set before the adapter is attached, because getView reads them for every
        // row.
        textHeight = 80
        imageHeight = 220

        // Find views
        largeImageLayout = findViewById(R.id.relLargeImage)
        largeImage = findViewById(R.id.imgLarge)
        largeImage?.setOnClickListener(this)
        // The large image area starts collapsed.
        setLargeImageHidden(true)

        gridView = findViewById(R.id.gridView)

        // Setup title
        setHeaderTitle(Topic.valueOf(topic).title)

        // Show score
        showScore()

        // Load adapter
        val words = AppUtils.loadTopicWords(this, topic)!!
        adapter = WordListAdapter(this, R.layout.row_grid_objectlist, words)
        gridView.adapter = adapter

        // Click listener for grid items
        gridView.setOnItemClickListener { parent, view, position, _ ->
            val item = adapter.getItem(position)!!
            AppUtils.speakWord(this, item, null)

            // Runs a single 600 ms pulse on the tapped cell with no delay and no repeats. Any
            // exception from the animation is caught, so the word has already been spoken either
            // way.
            try {
                YoYo.with(Techniques.Pulse)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .delay(0)
                    .duration(600)
                    .repeat(0)
                    .withListener(PulseListener())
                    .playOn(view)
            } catch (e: Exception) {
            }
        }

        loadAd()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * System back goes through goBack, like the on-screen back controls.
     */
    override fun onBackPressed() {
        goBack()
    }

    /** ----------------- Clicks & Navigation ----------------- **/
    override fun onClick(v: View) {
        // The back button and relBack share goBack. Tapping the large image plays audio for the
        // code AppUtils.getTopicCode derives from the topic name.
        when (v.id) {
            R.id.backbutton, R.id.relBack -> goBack()
            R.id.imgLarge -> {
                AppUtils.playAudio(this, AppUtils.getTopicCode(topic))
            }
        }
    }

    private fun goBack() {
        finish()
    }

    /** ----------------- Large Image Visibility ----------------- **/
    private fun setLargeImageHidden(hidden: Boolean) {
        // GONE rather than INVISIBLE, so the hidden layout takes no space.
        largeImageLayout?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    private fun getWordText(word: VocabWord): String {
        // Language codes are matched literally, for example "gr" selects greek, "po" polish, and
        // "cns"/"cnt" simplified and traditional Chinese. Any other code yields an empty string.
        return when (langCode) {
            "ar" -> word.arabic
            "bn" -> word.bengali
            "cs" -> word.czech
            "da" -> word.danish
            "de" -> word.german
            "en" -> word.english
            "es" -> word.spanish
            "fi" -> word.finnish
            "fr" -> word.french
            "gr" -> word.greek
            "he" -> word.hebrew
            "hi" -> word.hindi
            "hu" -> word.hungarian
            "id" -> word.indonesian
            "it" -> word.italian
            "ja" -> word.japanese
            "ko" -> word.korean
            "ms" -> word.malay
            "nb" -> word.norwegian
            "nl" -> word.dutch
            "po" -> word.polish
            "pt" -> word.portuguese
            "ro" -> word.romanian
            "ru" -> word.russian
            "sv" -> word.swedish
            "th" -> word.thai
            "tr" -> word.turkish
            "uk" -> word.ukrainian
            "vi" -> word.vietnamese
            "cns" -> word.chineseSimplified
            "cnt" -> word.chineseTraditional
            else -> ""
        }
    }

    /** ----------------- Ads ----------------- **/
    private fun loadAd() {
        // Banner setup. A failed load hides the ad through the listener, and setup errors are
        // caught here. NoClassDefFoundError is an Error, not an Exception, so it needs its own
        // catch.
        try {
            val adViewElement = findViewById<LinearLayout>(R.id.adViewContainerMain)
            adView = AdView(this)
            // adView is assigned before apply so that the listener and both catch blocks can reach
            // it.
            adView!!.apply {
                setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                setAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        adView?.visibility = View.GONE
                    }

                    override fun onAdLoaded() {
                        adView?.visibility = View.VISIBLE
                    }
                })
                // The view is shown at once, and onAdFailedToLoad hides it again if no ad arrives.
                visibility = View.VISIBLE
                adViewElement.addView(this)
                val adRequest = AdRequest.Builder().build()
                // The size is set before loadAd, since an AdView needs its size and unit id before
                // it loads.
                setAdSize(AppUtils.getAdSize(this@WordsListActivity))
                loadAd(adRequest)
            }
        } catch (e: NoClassDefFoundError) {
            adView?.visibility = View.GONE
        } catch (e: Exception) {
            adView?.visibility = View.GONE
        }
    }

    /** ----------------- Helpers ----------------- **/
    private fun setHeaderTitle(title: String) {
        // Kotlin's uppercase() is locale-invariant, so the title casing does not follow the device
        // locale.
        findViewById<TextView>(R.id.form_title).text = title.uppercase()
    }

    private fun showScore() {
        val scoreView = findViewById<TextView>(R.id.score)
        scoreView.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)
        // Shows the stored score as a plain number, in the same bold font as the title.
        scoreView.text = getScore(this).toString()
    }

    /** ----------------- Adapter ----------------- **/
    class ViewHolder {
        lateinit var title: TextView
        lateinit var subtitle: TextView
        lateinit var image: ImageView
        lateinit var textContainer: RelativeLayout
        lateinit var container: RelativeLayout
    }

    /**
     * An inner class, so it can read the activity's langCode, typeface and heights and call
     * getWordText.
     */
    inner class WordListAdapter(
        context: Context,
        private val layoutResId: Int,
        private val items: ArrayList<VocabWord>
    ) : ArrayAdapter<VocabWord>(context, layoutResId, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: ViewHolder

            // A null convertView means a fresh row that must be inflated. Otherwise the recycled
            // row and its holder are reused.
            if (convertView == null) {
                // The cast holds because the activity passes itself as the context.
                val inflater = (context as Activity).layoutInflater
                view = inflater.inflate(layoutResId, parent, false)
                holder = ViewHolder().apply {
                    title = view.findViewById(R.id.text)
                    subtitle = view.findViewById(R.id.textSub)
                    image = view.findViewById(R.id.image)
                    textContainer = view.findViewById(R.id.relTextContainer)
                    container = view.findViewById(R.id.relContainer)
                    // Caps the image view at 120 px in each direction.
                    image.maxWidth = 120
                    image.maxHeight = 120
                }
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }

            val word = items[position]

            // The title always shows the Spanish word, whatever the user's language.
            holder.title.apply {
                typeface = this@WordsListActivity.typeface
                text = word.spanish
            }

            holder.subtitle.text = getWordText(word)

            // With the values from onCreate, the text area is 80 dp and the whole cell 220 dp
            // tall.
            holder.textContainer.layoutParams?.height =
                AppUtils.dpToPx(this@WordsListActivity, textHeight)
            holder.container.layoutParams?.height =
                AppUtils.dpToPx(this@WordsListActivity, imageHeight)

            // The title auto-sizes between 8 and 20 sp in 1 sp steps to fit its height.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                holder.title, 8, 20, 1,
                TypedValue.COMPLEX_UNIT_SP
            )
            // The Spanish-only layout is the default: no subtitle, and the title fills the 80 dp
            // text area. For any other language the block below shows the subtitle and shrinks the
            // title to 40 dp, leaving the rest of the 80 dp for the translation.
            holder.subtitle.visibility = View.GONE
            holder.title.layoutParams?.height =
                AppUtils.dpToPx(this@WordsListActivity, textHeight)

            if (langCode != "es") {
                holder.subtitle.visibility = View.VISIBLE
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    holder.subtitle, 8, 17, 1,
                    TypedValue.COMPLEX_UNIT_SP
                )
                holder.title.layoutParams?.height =
                    AppUtils.dpToPx(this@WordsListActivity, 40)
            }

            // The loading drawable serves as both placeholder and error image, and the image is
            // decoded at 170 by 170 px.
            val options = RequestOptions()
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .override(170, 170)

            getRequestManager(this@WordsListActivity)
                .load(Uri.parse("file:///android_asset/vocab/" + word.imageName + ".png"))
                .apply(options)
                .into(holder.image)

            return view
        }
    }

    /** ----------------- Pulse Listener ----------------- **/
    class PulseListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
