/*
 * Shows the topic grid for the app's lessons, one cell per TopicItem. onCreate prepares storage
 * and a sentences folder, reads the user's language, builds the grid through initViews and
 * populateGrid, wires four buttons and starts an interstitial ad load. TopicAdapter binds each
 * cell: a Spanish title, a subtitle in the user's language that is hidden for "es", an optional
 * progress bar and an asset image. The language and titleHeightDp fields are shared by
 * updateLanguageButton, pickLocalizedName and getView, and closing the language dialog refreshes
 * them and rebinds the grid. Tapping a cell stores selectedTopic and then openSelectedTopic plays
 * audio and starts a lesson screen.
 */
package com.norvotia.learnspanish

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdRequest

import app.dialogs.Dimensions
import app.dialogs.LanguageSelectorDialog
import app.dialogs.Topic
import app.dialogs.TopicItem
import app.dialogs.TypefaceCache
import app.dialogs.GlideExtensionsKt.getRequestManager
import app.dialogs.ElearningPrefsKt.getScore

import com.bumptech.glide.request.RequestOptions

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.io.File
import java.util.Locale

class TopicsListActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Full list from AppUtils.getTopicList; it backs the unfiltered grid and filterTopics, which
     * both dereference it with !!.
     */
    private var topics: ArrayList<TopicItem>? = null
    /**
     * Set by the grid click listener just before openSelectedTopic, which requires it to be
     * non-null.
     */
    private var selectedTopic: TopicItem? = null
    private var gridView: GridView? = null
    private var adapter: TopicAdapter? = null
    /**
     * Keyed by topic names lowercased with Locale.ROOT; each Dimensions width is used as the bar's
     * max and its height as its progress. If the map or the key is missing, the bar is left as
     * inflated.
     */
    private var progressMap: HashMap<String, Dimensions>? = null
    /**
     * Holds the loaded ad, or null after a failed load.
     */
    private var interstitialAd: InterstitialAd? = null
    private lateinit var customFont: Typeface
    /**
     * Replaced in onCreate by 120dp in pixels, e.g. 240 at density 2.0.
     */
    private var imageSizePx: Int = 100
    private var language: String = ""
    /**
     * Height of the title area: 60dp for "es", 80dp otherwise, applied to each row in getView.
     */
    private var titleHeightDp = 80
    private var containerHeightDp = 220
    companion object {
        /**
         * True between onStart and onStop; living in the companion object, it is shared by every
         * instance of this activity.
         */
        private var isActivityStarted = false

    }
    /**
     * Caches a row's views once per inflation; stored in the row's tag so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        var titleView: TextView? = null
        var imageView: ImageView? = null
        var subtitleView: TextView? = null
        var textContainer: RelativeLayout? = null
        var container: RelativeLayout? = null
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topiclist)

        // Storage must be initialized before getStorage; if getStorage returns null, the ?. call
        // skips createTables.
        AppUtils.initStorage(this)
        AppUtils.getStorage()?.createTables()

        val dir = File(getExternalFilesDir(null), "el_sentences")
        if (!dir.exists()) dir.mkdirs()

        // Read before initViews, because getView uses it to choose between the title-only and
        // title-plus-subtitle layouts.
        language = AppUtils.getUserLanguage(this)
        updateLanguageButton()
        if (language == "es") { titleHeightDp = 60 }

        val imageSizeDp = 120
        // Rounds up density times 120, e.g. 2.625 × 120 = 315 pixels.
        imageSizePx = dpToPx(imageSizeDp.toDouble())

        initViews()

        LinearLayoutManager(this).setOrientation(LinearLayoutManager.HORIZONTAL)

        findViewById<Button>(R.id.btnLanguage).setOnClickListener(this)
        findViewById<Button>(R.id.btnCourse).setOnClickListener(this)
        findViewById<Button>(R.id.btnExplore).setOnClickListener(this)
        findViewById<Button>(R.id.btnLibrary).setOnClickListener(this)
        loadInterstitialAd()
    }

    override fun onResume() {
        super.onResume()
        // Any failure reading the score or finding the view is swallowed, leaving the score text
        // unchanged.
        try {
            val scoreView: TextView = findViewById(R.id.score)
            val score: Int = getScore(this)
            scoreView.text = score.toString()
        } catch (e: Exception) {}
    }

    override fun onStart() { super.onStart(); isActivityStarted = true }
    override fun onStop() { super.onStop(); isActivityStarted = false }

    private fun initViews() {
        topics = AppUtils.getTopicList()

        // customFont is lateinit and getView uses it, so it must be set before populateGrid; a
        // null typeface throws here.
        customFont = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)!!

        // The as? cast gives null when the view is not a GridView, and the !! on the next call
        // would then throw.
        gridView = findViewById<View>(R.id.gridView) as? GridView
        populateGrid(false, "")
        gridView!!.setOnItemClickListener { _, _, position, _ ->
            selectedTopic = adapter!!.getItem(position)
            openSelectedTopic()
        }
    }

    /**
     * The load is asynchronous; the callback stores or clears interstitialAd later. Both catches
     * let the screen open even when the ad classes can't be loaded or the request fails.
     */
    private fun loadInterstitialAd() {
        try {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) { interstitialAd = null }
                override fun onAdLoaded(ad: InterstitialAd) { interstitialAd = ad }
            })
        } catch (_: NoClassDefFoundError) {
        } catch (_: Exception) {
        }
    }

    /**
     * An empty query returns the topics list itself, not a copy. Otherwise it matches by
     * substring, ignoring case with the default locale, e.g. query "FOO" keeps a topicName of
     * "food".
     */
    private fun filterTopics(query: String): ArrayList<TopicItem>? {
        if (query.isEmpty()) return topics
        val filtered = ArrayList<TopicItem>()
        for (t in topics!!) {
            if (t.topicName.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) filtered.add(t)
        }
        return filtered
    }

    /**
     * Each call builds a new adapter and attaches it; with applyFilter false, the query is
     * ignored. Any exception, such as null topics, is swallowed and the grid keeps its previous
     * adapter.
     */
    private fun populateGrid(applyFilter: Boolean, query: String) {
        try {
            if (applyFilter) {
                val filtered = filterTopics(query)
                adapter = TopicAdapter(this, R.layout.row_topic, filtered!!)
                gridView!!.adapter = adapter
                return
            }
            adapter = TopicAdapter(this, R.layout.row_topic, topics!!)
            gridView!!.adapter = adapter
        } catch (e: Exception) {
        }
    }

    private inner class TopicAdapter(
        context: android.content.Context,
        private val layoutResId: Int,
        private val data: ArrayList<TopicItem>
    ) : ArrayAdapter<TopicItem>(context, layoutResId, data) {

        /**
         * Binds one cell, reusing convertView and its tagged ViewHolder when the grid recycles a
         * row.
         */
        override fun getView(position: Int, convertView: View?, parent: android.view.ViewGroup): View {
            val view: View
            var holder: ViewHolder

            if (convertView == null) {
                val inflater = (context as android.app.Activity).layoutInflater
                view = inflater.inflate(layoutResId, parent, false)
                holder = ViewHolder()
                holder.titleView = view.findViewById(R.id.text)
                holder.imageView = view.findViewById(R.id.image)
                holder.subtitleView = view.findViewById(R.id.textSub)
                holder.textContainer = view.findViewById<View>(R.id.relTextContainer) as RelativeLayout
                holder.container = view.findViewById<View>(R.id.relContainer) as RelativeLayout
                // Both limits are in pixels, not dp.
                holder.imageView!!.setMaxHeight(120)
                holder.imageView!!.maxWidth = 120
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            val item = data[position]
            // The title always shows the Spanish name; only the subtitle follows the user's
            // language.
            holder.titleView!!.setTypeface(customFont)
            holder.titleView!!.setText(item.topic.spanishName())

            holder.subtitleView!!.setText(pickLocalizedName(item))

            // --- Set container and text heights ---
            holder.textContainer?.layoutParams?.height = AppUtils.dpToPx(this@TopicsListActivity, titleHeightDp)
            holder.container?.layoutParams?.height = AppUtils.dpToPx(this@TopicsListActivity, containerHeightDp)

            // --- Apply auto-size and resets for default layout ---
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.titleView!!, 8, 20, 1, TypedValue.COMPLEX_UNIT_SP)
            holder.subtitleView!!.visibility = View.GONE
            holder.titleView!!.layoutParams?.height = AppUtils.dpToPx(this@TopicsListActivity, titleHeightDp)

            if (language != "es") {
                holder.subtitleView!!.visibility = View.VISIBLE
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.subtitleView!!,8,17, 1, TypedValue.COMPLEX_UNIT_SP)
                holder.titleView!!.layoutParams?.height = AppUtils.dpToPx(this@TopicsListActivity, 40)
            }

            // Any missing bar, map or key throws inside this try and is ignored, so the image
            // below still loads.
            try {
                val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
                val maxValue = progressMap!![item.topic.name.lowercase(Locale.ROOT)]!!.width
                progressBar.max = maxValue
                val currentValue = progressMap!![item.topic.name.lowercase(Locale.ROOT)]!!.height
                progressBar.progress = currentValue
            } catch (_: Exception) {
            }

            // Loads assets/vocab/<title>.png through Glide, showing the loading drawable while
            // waiting and on error, resized to 220×220 pixels.
            getRequestManager(this@TopicsListActivity)
                .load(Uri.parse("file:///android_asset/vocab/" + item.title + ".png"))
                .apply(RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading).override(220,220))
                .into(holder.imageView!!)

            return view
        }
    }

    /**
     * Maps the language code to the topic's name in that language; "en" uses topicName instead of
     * a topic method, and any unlisted code yields an empty subtitle.
     */
    private fun pickLocalizedName(item: TopicItem): String {
        return when (language) {
            "ar" -> item.topic.arabicName()
            "bn" -> item.topic.bengaliName()
            "cs" -> item.topic.czechName()
            "da" -> item.topic.danishName()
            "de" -> item.topic.germanName()
            "en" -> item.topicName
            "es" -> item.topic.spanishName()
            "fi" -> item.topic.finnishName()
            "fr" -> item.topic.frenchName()
            "gr" -> item.topic.greekName()
            "he" -> item.topic.hebrewName()
            "hi" -> item.topic.hindiName()
            "hu" -> item.topic.hungarianName()
            "id" -> item.topic.indonesianName()
            "it" -> item.topic.italianName()
            "ja" -> item.topic.japaneseName()
            "ko" -> item.topic.koreanName()
            "ms" -> item.topic.malayName()
            "nb" -> item.topic.norwegianName()
            "nl" -> item.topic.dutchName()
            "po" -> item.topic.polishName()
            "pt" -> item.topic.portugueseName()
            "ro" -> item.topic.romanianName()
            "ru" -> item.topic.russianName()
            "sv" -> item.topic.swedishName()
            "th" -> item.topic.thaiName()
            "tr" -> item.topic.turkishName()
            "uk" -> item.topic.ukrainianName()
            "vi" -> item.topic.vietnameseName()
            "cns" -> item.topic.simplifiedChineseName()
            "cnt" -> item.topic.traditionalChineseName()
            else -> ""
        }
    }

    /**
     * Rereads the language, so it reflects a choice just made in the dialog. An unlisted code
     * leaves the button text as it was, and code "po" is shown as "PL".
     */
    private fun updateLanguageButton() {
        language = AppUtils.getUserLanguage(this)
        when (language) {
            "ar" -> findViewById<Button>(R.id.btnLanguage).setText("AR")
            "bn" -> findViewById<Button>(R.id.btnLanguage).setText("BN")
            "cs" -> findViewById<Button>(R.id.btnLanguage).setText("CS")
            "da" -> findViewById<Button>(R.id.btnLanguage).setText("DA")
            "de" -> findViewById<Button>(R.id.btnLanguage).setText("DE")
            "en" -> findViewById<Button>(R.id.btnLanguage).setText("EN")
            "es" -> findViewById<Button>(R.id.btnLanguage).setText("ES")
            "fi" -> findViewById<Button>(R.id.btnLanguage).setText("FI")
            "fr" -> findViewById<Button>(R.id.btnLanguage).setText("FR")
            "gr" -> findViewById<Button>(R.id.btnLanguage).setText("GR")
            "he" -> findViewById<Button>(R.id.btnLanguage).setText("HE")
            "hi" -> findViewById<Button>(R.id.btnLanguage).setText("HI")
            "hu" -> findViewById<Button>(R.id.btnLanguage).setText("HU")
            "id" -> findViewById<Button>(R.id.btnLanguage).setText("ID")
            "it" -> findViewById<Button>(R.id.btnLanguage).setText("IT")
            "ja" -> findViewById<Button>(R.id.btnLanguage).setText("JA")
            "ko" -> findViewById<Button>(R.id.btnLanguage).setText("KO")
            "ms" -> findViewById<Button>(R.id.btnLanguage).setText("MS")
            "nb" -> findViewById<Button>(R.id.btnLanguage).setText("NB")
            "nl" -> findViewById<Button>(R.id.btnLanguage).setText("NL")
            "po" -> findViewById<Button>(R.id.btnLanguage).setText("PL")
            "pt" -> findViewById<Button>(R.id.btnLanguage).setText("PT")
            "ro" -> findViewById<Button>(R.id.btnLanguage).setText("RO")
            "ru" -> findViewById<Button>(R.id.btnLanguage).setText("RU")
            "sv" -> findViewById<Button>(R.id.btnLanguage).setText("SV")
            "th" -> findViewById<Button>(R.id.btnLanguage).setText("TH")
            "tr" -> findViewById<Button>(R.id.btnLanguage).setText("TR")
            "uk" -> findViewById<Button>(R.id.btnLanguage).setText("UK")
            "vi" -> findViewById<Button>(R.id.btnLanguage).setText("VI")
            "cns" -> findViewById<Button>(R.id.btnLanguage).setText("CNS")
            "cnt" -> findViewById<Button>(R.id.btnLanguage).setText("CNT")
            else -> {}
        }
        // Kept in step with the language so rows rebound after a change get the right title
        // height.
        titleHeightDp = if(language == "es"){ 60 }else{ 80 }
    }

    private fun showLanguageDialog() {
        val dialog: Dialog = LanguageSelectorDialog(this)

        // updateLanguageButton runs first so language and titleHeightDp are current before
        // notifyDataSetChanged rebinds the rows; reassigning the adapter makes the grid rebuild
        // its cells.
        dialog.setOnDismissListener { _ ->
            // Refresh the UI after the dialog closes
            updateLanguageButton() // update language button
            adapter?.notifyDataSetChanged() // refresh grid items
            gridView!!.adapter = adapter
        }

        dialog.show()
    }

    /**
     * Plays the topic's subtitle audio, then starts the lesson screen. Alphabet goes to
     * CharactersActivity with no extras; every other topic goes to ActionsActivity with its enum
     * name under "Topic".
     */
    private fun openSelectedTopic() {
        val topic = selectedTopic!!
        AppUtils.playAudio(this, topic.subtitle)
        val intent = if (topic.topic == Topic.Alphabet) {
            Intent(this, CharactersActivity::class.java)
        } else {
            Intent(this, ActionsActivity::class.java).apply {
                putExtra("Topic", topic.topic.name)
            }
        }
        startActivity(intent)
    }

    /**
     * Multiplies by the display density and rounds up, e.g. 1.5 × 33 = 49.5 gives 50.
     */
    fun dpToPx(dp: Double): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val scale = displayMetrics.density.toDouble()
        return Math.ceil(scale * dp).toInt()
    }

    /**
     * Clicks on ids other than the four registered buttons are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnLanguage -> { showLanguageDialog(); return }
            R.id.btnCourse -> startActivity(Intent(this, CourseActivity::class.java))
            R.id.btnExplore -> startActivity(Intent(this, ExploreActivity::class.java))
            R.id.btnLibrary -> startActivity(Intent(this, LibraryActivity::class.java))
        }
    }

}
