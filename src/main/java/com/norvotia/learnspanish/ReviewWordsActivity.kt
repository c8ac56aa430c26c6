/*
 * Shows the words of one vocabulary course in a grid for review, then lets the learner continue to
 * a game. onCreate reads the course id and title from the launching intent, loads the course words
 * and sets the row heights, then hands the list to WordGridAdapter. The adapter fills each
 * recycled cell through a ViewHolder with the Spanish word, the word in the user's language and an
 * asset image loaded with Glide. Tapping a cell speaks the word; the continue button picks the
 * next game from the stored course and scene values, which also set the four progress buttons. A
 * banner ad is added last and is paused, resumed and destroyed along with the activity.
 */
package com.norvotia.learnspanish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.request.RequestOptions

import app.dialogs.TypefaceCache
import app.dialogs.VocabWord
import app.dialogs.GlideExtensionsKt.getRequestManager
import app.dialogs.ElearningPrefsKt.getScore
import app.dialogs.ElearningPrefsKt.getVocabCourse
import app.dialogs.ElearningPrefsKt.getVocabCourseScene

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import java.util.Locale

/**
 * Acts as its own click listener for the back and continue buttons; onClick does nothing for any
 * other view id.
 */
class ReviewWordsActivity : AppCompatActivity(), View.OnClickListener {
    private var gridView: GridView? = null
    private var adapter: WordGridAdapter? = null
    private var adView: AdView? = null
    /**
     * Row heights are in dp and are turned into pixels in WordGridAdapter.getView, so onCreate
     * must set them before the adapter is created.
     */
    private var textRowHeight = 0
    private var imageRowHeight = 0
    private var courseId = 0
    private lateinit var courseTitle: String
    private lateinit var words: ArrayList<VocabWord>
    /**
     * Holds the user language read in onCreate; pickWordForLanguage uses it to choose which
     * translation each cell shows.
     */
    private var languageCode = ""
    // Loaded on first use: the activity has no assets before onCreate.
    private val typeface: Typeface by lazy { TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this) }
    private fun closeScreen() {
        finish()
        return
    }

    /**
     * The ad view is created in code and added to adViewContainerMain. The listener hides it if
     * loading fails and shows it once loaded. NoClassDefFoundError is an Error, not an Exception,
     * so it needs its own catch; either catch hides the view only if it was already created.
     */
    private fun loadAd() {
        try {
            val adContainer = findViewById<LinearLayout>(R.id.adViewContainerMain)
            adView = AdView(this)
            adView!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            adView!!.adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adView!!.visibility = View.GONE
                    return
                }

                override fun onAdLoaded() {
                    adView!!.visibility = View.VISIBLE
                    return
                }
            }
            adView!!.visibility = View.VISIBLE
            adContainer.addView(adView)
            val adRequest: AdRequest = AdRequest.Builder().build()
            // The Mobile Ads SDK needs the banner size set before loadAd is called, so the size is
            // assigned just ahead of the request.
            adView!!.adSize = AppUtils.getAdSize(this)
            adView!!.loadAd(adRequest)
            return
        } catch (ex: NoClassDefFoundError) {
            val currentAdView: AdView? = adView
            if (currentAdView == null) return
            currentAdView.visibility = View.GONE
            return
        } catch (ex: Exception) {
            val currentAdView: AdView? = adView
            if (currentAdView == null) return
            currentAdView.visibility = View.GONE
            return
        }
    }

    /**
     * Reads the words for courseId, so onCreate must set courseId before calling this.
     */
    private fun loadWords() {
        try {
            words = AppUtils.getCourseWords(this, courseId)
            return
        } catch (ex: Exception) {
            return
        }
    }

    /**
     * When courseId is above the stored course value, the stored scene picks the game: 0 opens
     * GameMediumActivity, 1 PicturePickActivity, 2 PictureMemoryActivity and 3
     * WordGameNewActivity, and any other scene returns without starting anything. At or below the
     * stored course, GameMediumActivity is always used. For example, courseId 5 with stored course
     * 4 and scene 2 opens PictureMemoryActivity.
     */
    private fun openNextGame() {
        var intent: Intent? = null
        if (courseId > getVocabCourse(this)) {
            val vocabCourseScene: Int = getVocabCourseScene(this)
            if (vocabCourseScene != 0) {
                if (vocabCourseScene != 1) {
                    if (vocabCourseScene != 2) {
                        if (vocabCourseScene != 3) {
                            return
                        } else intent = Intent(this, WordGameNewActivity::class.java)
                    } else intent = Intent(this, PictureMemoryActivity::class.java)
                } else intent = Intent(this, PicturePickActivity::class.java)
            } else {
                intent = Intent(this, GameMediumActivity::class.java)
            }
        } else intent = Intent(this, GameMediumActivity::class.java)
        // With NO_HISTORY the started game is not kept on the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.putExtra("called_from_course", true)
        intent.putExtra("course_id", courseId)
        // The target is found by comparing the intent's component class name, so only
        // PictureMemoryActivity is sent a words_count of 6.
        if (intent.component?.className == PictureMemoryActivity::class.java.name) intent.putExtra(
            "words_count",
            6
        )
        intent.putExtra("course_title", courseTitle)
        startActivity(intent)
        return
    }

    /**
     * Speech runs first, so it still happens if the pulse animation throws; the animation plays
     * two repeats of 200 ms each on the tapped cell.
     */
    private fun onGridItemClick(view: View?, position: Int) {
        AppUtils.speakWord(this, adapter!!.getItem(position)!!)
        try {
            YoYo.with(Techniques.Pulse).pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator()).duration(200).repeat(2).playOn(view)
        } catch (ex: Exception) { /* pass through */
        }
    }

    /**
     * Codes are matched exactly as stored, so a code that is not listed returns an empty string
     * and the cell shows no second line of text.
     */
    private fun pickWordForLanguage(word: VocabWord): String {
        when (languageCode) {
            "ar" -> return word.arabic
            "bn" -> return word.bengali
            "cns" -> return word.chineseSimplified
            "cnt" -> return word.chineseTraditional
            "cs" -> return word.czech
            "da" -> return word.danish
            "de" -> return word.german
            "es" -> return word.spanish
            "fi" -> return word.finnish
            "fr" -> return word.french
            "gr" -> return word.greek
            "he" -> return word.hebrew
            "hi" -> return word.hindi
            "hu" -> return word.hungarian
            "id" -> return word.indonesian
            "it" -> return word.italian
            "ja" -> return word.japanese
            "ko" -> return word.korean
            "ms" -> return word.malay
            "nb" -> return word.norwegian
            "nl" -> return word.dutch
            "po" -> return word.polish
            "pt" -> return word.portuguese
            "ro" -> return word.romanian
            "ru" -> return word.russian
            "sv" -> return word.swedish
            "th" -> return word.thai
            "tr" -> return word.turkish
            "uk" -> return word.ukrainian
            "vi" -> return word.vietnamese
            "en" -> return word.english
            else -> return ""
        }
    }

    /**
     * Uppercases the title in the default locale and adds a suffix, so "food" becomes "FOOD -
     * Learning".
     */
    private fun setTitleText(title: String) {
        val titleView: TextView = findViewById<View>(R.id.form_title) as TextView
        titleView.text = title.uppercase(Locale.getDefault()) + " - Learning"
    }

    private fun updateProgressButtons() {
        // Scene n marks btnPro1..btnPro_n as passed and pulses the next button without end
        // (YoYo.INFINITE). For example, scene 2 marks 1 and 2 passed and pulses btnPro3.
        if (courseId > getVocabCourse(this)) {
            // All four buttons are reset to not-passed first, so each scene branch below only has
            // to mark the buttons it has passed.
            var button: Button = findViewById(R.id.btnPro1)
            button.setBackgroundResource(R.drawable.progressbgr_notpassed)
            button = findViewById(R.id.btnPro2)
            button.setBackgroundResource(R.drawable.progressbgr_notpassed)
            button = findViewById(R.id.btnPro3)
            button.setBackgroundResource(R.drawable.progressbgr_notpassed)
            button = findViewById(R.id.btnPro4)
            button.setBackgroundResource(R.drawable.progressbgr_notpassed)
            val vocabCourseScene: Int = getVocabCourseScene(this)
            if (vocabCourseScene != 0) {
                if (vocabCourseScene != 1) {
                    if (vocabCourseScene != 2) {
                        // A scene above 3 leaves all four buttons not-passed and starts no pulse.
                        if (vocabCourseScene != 3) {
                            return
                        }
                        button = findViewById(R.id.btnPro1)
                        button.setBackgroundResource(R.drawable.progressbgr_passed)
                        button = findViewById(R.id.btnPro2)
                        button.setBackgroundResource(R.drawable.progressbgr_passed)
                        button = findViewById(R.id.btnPro3)
                        button.setBackgroundResource(R.drawable.progressbgr_passed)
                        YoYo.with(Techniques.Pulse).pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                            .interpolate(AccelerateDecelerateInterpolator()).duration(500)
                            .repeat(YoYo.INFINITE).playOn(findViewById(R.id.btnPro4))
                        return
                    }
                    button = findViewById(R.id.btnPro1)
                    button.setBackgroundResource(R.drawable.progressbgr_passed)
                    button = findViewById(R.id.btnPro2)
                    button.setBackgroundResource(R.drawable.progressbgr_passed)
                    YoYo.with(Techniques.Pulse).pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(AccelerateDecelerateInterpolator()).duration(500)
                        .repeat(YoYo.INFINITE).playOn(findViewById(R.id.btnPro3))
                    return
                }
                findViewById<Button>(R.id.btnPro1).setBackgroundResource(R.drawable.progressbgr_passed)
                YoYo.with(Techniques.Pulse).pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(AccelerateDecelerateInterpolator()).duration(500)
                    .repeat(YoYo.INFINITE).playOn(findViewById(R.id.btnPro2))
                return
            }
            // Scene 0 marks nothing as passed and pulses only the first button.
            YoYo.with(Techniques.Pulse).pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator()).duration(500)
                .repeat(YoYo.INFINITE).playOn(findViewById(R.id.btnPro1))
            return
        }
        // At or below the stored course, all four buttons show as passed and none of them pulses.
        findViewById<Button>(R.id.btnPro1).setBackgroundResource(R.drawable.progressbgr_passed)
        findViewById<Button>(R.id.btnPro2).setBackgroundResource(R.drawable.progressbgr_passed)
        findViewById<Button>(R.id.btnPro3).setBackgroundResource(R.drawable.progressbgr_passed)
        findViewById<Button>(R.id.btnPro4).setBackgroundResource(R.drawable.progressbgr_passed)
    }

    /**
     * Shows the stored score in the bold font; it is read once in onCreate and is not refreshed
     * later.
     */
    private fun updateScore() {
        val scoreText: TextView = findViewById<View>(R.id.score) as TextView
        scoreText.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)
        scoreText.text = getScore(this).toString()
    }

    /**
     * Finishes through closeScreen instead of calling super, so back and the back button behave
     * the same way.
     */
    override fun onBackPressed() {
        closeScreen()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.backbutton -> closeScreen()
            R.id.btnContinue -> openNextGame()
        }
        return
    }

    /**
     * The order matters: the extras and words must be loaded and the row heights set before the
     * adapter is built, and the views must exist before the progress buttons and the ad are set
     * up.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_vocab)
        val title: TextView = findViewById<View>(R.id.form_title) as TextView
        title.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)
        val continueText: TextView = findViewById<View>(R.id.btnContinue) as TextView
        continueText.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)
        (findViewById<View>(R.id.backbutton) as ImageButton).setOnClickListener(this)
        findViewById<Button>(R.id.btnContinue).setOnClickListener(this)
        // Both the extras bundle and course_title must be present; if either is missing, the !!
        // throws and onCreate fails.
        val extras: Bundle = intent.extras!!
        courseId = extras.getInt("course_id")
        courseTitle = extras.getString("course_title")!!
        languageCode = AppUtils.getUserLanguage(this)
        loadWords()
        // Courses 59, 60 and 61 get taller rows, 100/240 dp instead of 80/220 dp for the text and
        // image containers.
        when (courseId) {
            59, 60, 61 -> {
                textRowHeight = 100
                imageRowHeight = 240
            }
            else -> {
                textRowHeight = 80
                imageRowHeight = 220
            }
        }
        gridView = findViewById<View>(R.id.gridView) as GridView?
        setTitleText(courseTitle)
        updateScore()
        adapter =
            WordGridAdapter(this, R.layout.row_grid_objectlist, words)
        gridView!!.setAdapter(adapter)
        gridView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            public override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                this@ReviewWordsActivity.onGridItemClick(view, position)
            }
        })
        updateProgressButtons()
        loadAd()
    }

    /**
     * adView stays null if loadAd failed before creating it, so these lifecycle calls use safe
     * calls.
     */
    public override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    public override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    public override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    /**
     * Declared inner so that getView can read the activity's typeface, row heights and
     * pickWordForLanguage. A null context or item list makes the constructor throw.
     */
    inner class WordGridAdapter(
        context: Context?,
        private val rowLayoutId: Int,
        private val items: ArrayList<VocabWord>?
    ) : ArrayAdapter<VocabWord>(context!!, rowLayoutId, items!!) {
        public override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            var convertView: View? = convertView
            val holder: ViewHolder
            // A row is inflated only when there is no recycled view. Its holder is stored as the
            // view tag, so later binds skip findViewById, and the 120 px image limits are set just
            // once.
            if (convertView == null) {
                convertView = (getContext() as Activity).getLayoutInflater()
                .inflate(rowLayoutId, parent, false)
                holder = ViewHolder()
                holder.setTitleView(convertView!!.findViewById<View>(R.id.text) as TextView)
                holder.setSubtitleView(convertView.findViewById<View>(R.id.textSub) as TextView)
                holder.setImageView(convertView.findViewById<View>(R.id.image) as ImageView)
                holder.setTextContainer(convertView.findViewById<View>(R.id.relTextContainer) as RelativeLayout)
                holder.setContainer(convertView.findViewById<View>(R.id.relContainer) as RelativeLayout)
                holder.getImageView()!!.setMaxHeight(120)
                holder.getImageView()!!.setMaxWidth(120)
                convertView.setTag(holder)
            } else {
                holder = convertView.getTag() as ViewHolder
            }
            // Every bound value is set again on each call, because a recycled row still shows the
            // previous item's text, size and image.
            val item: VocabWord = items!![position]
            holder.getTitleView()!!.setText(item.spanish)
            holder.getTitleView()!!.setTypeface(typeface)
            holder.getSubtitleView()?.setText(pickWordForLanguage(item))
            // Heights are written into the existing layout params in pixels on each bind; a
            // container with no params keeps its layout height.
            val textContainerParams = holder.getTextContainer()?.layoutParams
            if (textContainerParams != null) {
                textContainerParams.height = AppUtils.dpToPx(this@ReviewWordsActivity, textRowHeight)
            }
            val containerParams = holder.getContainer()?.layoutParams
            if (containerParams != null) {
                containerParams.height = AppUtils.dpToPx(this@ReviewWordsActivity, imageRowHeight)
            }
            val options: RequestOptions = RequestOptions()
                .placeholder(R.drawable.loading).error(R.drawable.loading)
                .override(170, 170)
            getRequestManager(this@ReviewWordsActivity)
                .load(Uri.parse("file:///android_asset/vocab/" + item.imageName + ".png"))
                .apply(options)
                .into(holder.getImageView()!!)
            return convertView
        }
    }

    /**
     * Holds the five views of one grid row; they are set once when the row is inflated and read on
     * every later bind of that row.
     */
    class ViewHolder {
        private var container: RelativeLayout? = null
        private var imageView: ImageView? = null
        private var subtitleView: TextView? = null
        private var textContainer: RelativeLayout? = null
        private var titleView: TextView? = null

        fun getContainer(): RelativeLayout? {
            return container
        }

        fun getImageView(): ImageView? {
            return imageView
        }

        fun getSubtitleView(): TextView? {
            return subtitleView
        }

        fun getTextContainer(): RelativeLayout? {
            return textContainer
        }

        fun getTitleView(): TextView? {
            return titleView
        }

        fun setContainer(value: RelativeLayout?) {
            container = value
        }

        fun setImageView(value: ImageView?) {
            imageView = value
        }

        fun setSubtitleView(value: TextView?) {
            subtitleView = value
        }

        fun setTextContainer(value: RelativeLayout?) {
            textContainer = value
        }

        fun setTitleView(value: TextView?) {
            titleView = value
        }
    }

}
