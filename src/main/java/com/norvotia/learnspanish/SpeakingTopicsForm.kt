/*
 * Shows Spanish speaking topics from the speaking.txt asset as rows of two, in an all-topics list
 * and a favorites list held in a view flipper. Each data line is parsed into a TopicInfo. Pairs of
 * topics are then packed into SpeakingTopic rows that a TopicAdapter binds, and the adapter tags
 * each row's panels and star buttons with that row so the shared click listeners know which topic
 * was tapped. Tapping a topic plays its audio asset and opens SpeakingPhrasesForm, while tapping a
 * star writes or removes the topic id in the SPEAKING_TOPICS storage. onCreate must init storage
 * and bind views before the first loads, and later reloads refill the same list instances so
 * notifyDataSetChanged reaches the bound adapters.
 */
package com.norvotia.learnspanish

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.dialogs.ProgressKind
import app.dialogs.TopicInfo
import app.dialogs.Translations
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

/**
 * Lists the speaking topics two per row, with an all-topics tab and a favorites tab.
 */
class SpeakingTopicsForm : AppCompatActivity(), View.OnClickListener {

    /**
     * Rows for the all-topics tab. The first loadAllTopics(true) creates this list, and later
     * loads refill it in place because allTopicsAdapter may be bound to this same instance.
     */
    private var allTopics: ArrayList<SpeakingTopic>? = null
    /**
     * Rows holding only favourite topics. loadFavoriteTopicsList builds and refills it the same
     * way loadAllTopics handles allTopics.
     */
    private var favoriteTopics: ArrayList<SpeakingTopic>? = null
    private lateinit var topicsList: ListView
    /**
     * updateTopicList replaces this on each search edit, so it is bound either to allTopics itself
     * or to a freshly filtered copy.
     */
    private var allTopicsAdapter: TopicAdapter? = null
    private lateinit var favoritesList: ListView
    private var favoriteTopicsAdapter: TopicAdapter? = null
    private var adView: AdView? = null
    /**
     * Holds the most recently created player; playTopicAudio replaces it on each topic tap.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Language code that getLocalizedText uses to pick each subtitle; onCreate reads it from
     * AppUtils.
     */
    private var userLangID = "en"

    private lateinit var searchText: EditText
    private lateinit var viewFlipper: ViewFlipper
    private lateinit var allTopicsButton: Button
    private lateinit var favoriteTopicsButton: Button
    /**
     * Made visible by loadFavoriteTopicsList when no favourite topics were found.
     */
    private lateinit var emptyFavoritesLayout: LinearLayout

    // One list row: a topic on the left and, if present, one on the right
    private class SpeakingTopic {
        /**
         * Spanish title of the left topic. It is used both as the shown title and as the title
         * extra sent to SpeakingPhrasesForm.
         */
        var leftTitle: String = ""
        /**
         * Keeps its default empty value until a topic fills the slot; the loaders check it to
         * decide which slot the next topic takes.
         */
        var leftTopicId: String = ""
        var leftImage: String? = null
        var rightTitle: String = ""
        /**
         * Left at its default when the row holds only one topic, which makes the adapter hide the
         * right panel.
         */
        var rightTopicId: String = ""
        var rightImage: String? = null
        /**
         * Whether the left topic id was in SPEAKING_TOPICS storage when loaded or last toggled. It
         * decides the star image and which way the next star tap toggles.
         */
        var leftFavorite: Boolean = false
        var rightFavorite: Boolean = false
        /**
         * Full set of translations for the left topic; the adapter picks the subtitle from it by
         * userLangID.
         */
        var leftTranslation: Translations? = null
        var rightTranslation: Translations? = null
    }

    /**
     * Panels carry their row as a tag, set in TopicAdapter.getView, so one listener serves every
     * recycled row. Audio starts before the phrases screen opens. If the clip cannot be opened,
     * playTopicAudio swallows the error and the screen still opens.
     */
    private val leftTopicClickListener = View.OnClickListener { v ->
        val topic = v.tag as SpeakingTopic
        playTopicAudio(topic.leftTopicId)
        val intent = Intent(this@SpeakingTopicsForm, SpeakingPhrasesForm::class.java)
        intent.putExtra("topic_id", topic.leftTopicId)
        intent.putExtra("title", topic.leftTitle)
        startActivity(intent)
    }

    /**
     * Same as leftTopicClickListener, but it reads the right-slot id and title of the tagged row.
     */
    private val rightTopicClickListener = View.OnClickListener { v ->
        val topic = v.tag as SpeakingTopic
        playTopicAudio(topic.rightTopicId)
        val intent = Intent(this@SpeakingTopicsForm, SpeakingPhrasesForm::class.java)
        intent.putExtra("topic_id", topic.rightTopicId)
        intent.putExtra("title", topic.rightTitle)
        startActivity(intent)
    }

    /**
     * Toggles the left topic's favourite state in three places together: the flag on the tagged
     * row object, its star image and the stored id. The row object belongs to the list of the tab
     * that was tapped, so the other tab only picks up the change when its button reloads its list.
     * On the favorites tab an unstarred topic likewise stays listed until that reload.
     */
    private val leftFavoriteClickListener = View.OnClickListener { v ->
        val topic = v.tag as SpeakingTopic
        if (topic.leftFavorite) {
            topic.leftFavorite = false
            (v as ImageButton).setImageResource(R.drawable.infavoritestar)
            AppUtils.getStorage()?.removeValue(ProgressKind.SPEAKING_TOPICS, topic.leftTopicId)
        } else {
            topic.leftFavorite = true
            (v as ImageButton).setImageResource(R.drawable.favoritestar)
            AppUtils.getStorage()?.replaceValue(ProgressKind.SPEAKING_TOPICS, topic.leftTopicId)
        }
    }

    /**
     * Same toggle as leftFavoriteClickListener, applied to the right slot's flag and id.
     */
    private val rightFavoriteClickListener = View.OnClickListener { v ->
        val topic = v.tag as SpeakingTopic
        if (topic.rightFavorite) {
            topic.rightFavorite = false
            (v as ImageButton).setImageResource(R.drawable.infavoritestar)
            AppUtils.getStorage()?.removeValue(ProgressKind.SPEAKING_TOPICS, topic.rightTopicId)
        } else {
            topic.rightFavorite = true
            (v as ImageButton).setImageResource(R.drawable.favoritestar)
            AppUtils.getStorage()?.replaceValue(ProgressKind.SPEAKING_TOPICS, topic.rightTopicId)
        }
    }

    /**
     * Plays the clip for topicId from assets/database/speaking_audios asynchronously. The prepared
     * listener starts playback and the completion listener releases the player. Any failure, such
     * as a missing clip, releases this player and returns quietly.
     */
    private fun playTopicAudio(topicId: String) {
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setOnCompletionListener { mp -> mp.release() }
            mediaPlayer?.setOnPreparedListener { mp -> mp.start() }
            val afd: AssetFileDescriptor = assets.openFd("database/speaking_audios/$topicId.mp3")
            // MediaPlayer lets the caller close the descriptor once setDataSource has returned,
            // which use does here.
            afd.use { mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length) }
            // Preparation runs in the background, so this returns before any sound plays.
            mediaPlayer?.prepareAsync()
        } catch (_: Exception) {
            mediaPlayer?.release()
        }
    }

    // Lines starting with // are skipped; fields are separated by | and translations are written as key=value
    private fun loadTopics(context: Context, filename: String): ArrayList<TopicInfo> {
        // Returns one TopicInfo per data line, in file order. Every line needs at least 31
        // |-separated fields, with an = in each of fields 3 to 30. A shorter or malformed line
        // throws, which ends the whole read and returns only the topics parsed before it.
        val list = ArrayList<TopicInfo>()
        try {
            val inputStream = context.assets.open(filename)
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line = reader.readLine()
            while (line != null) {
                if (!"$line".trim().startsWith("//") && "$line".trim().isNotEmpty()) {
                    // Field 0 is the English title, field 1 the topic id and field 2 the colour
                    // code; for example, a line starting "Food|t01|...|es=Comida" gives the title
                    // Food and the id t01.
                    val entries = line.split("|")
                    val topicId = "${entries[1]}".trim()
                    val topicTitle = "${entries[0]}".trim()
                    val topicColorCode = "${entries[2]}".trim()
                    val translations = Translations()
                    translations.english = topicTitle
                    // Fields 3 to 30 follow the file's language order (es, fr, pt, de, ar, ...);
                    // each goes to its own language.
                    translations.spanish = entries[3].trim().split("=".toRegex())[1].trim()
                    translations.french = entries[4].trim().split("=".toRegex())[1].trim()
                    translations.portuguese = entries[5].trim().split("=".toRegex())[1].trim()
                    translations.german = entries[6].trim().split("=".toRegex())[1].trim()
                    translations.arabic = entries[7].trim().split("=".toRegex())[1].trim()
                    translations.turkish = entries[8].trim().split("=".toRegex())[1].trim()
                    translations.vietnamese = entries[9].trim().split("=".toRegex())[1].trim()
                    translations.hindi = entries[10].trim().split("=".toRegex())[1].trim()
                    translations.italian = entries[11].trim().split("=".toRegex())[1].trim()
                    translations.dutch = entries[12].trim().split("=".toRegex())[1].trim()
                    translations.indonesian = entries[13].trim().split("=".toRegex())[1].trim()
                    translations.japanese = entries[14].trim().split("=".toRegex())[1].trim()
                    translations.russian = entries[15].trim().split("=".toRegex())[1].trim()
                    translations.korean = entries[16].trim().split("=".toRegex())[1].trim()
                    translations.swedish = entries[17].trim().split("=".toRegex())[1].trim()
                    translations.finnish = entries[18].trim().split("=".toRegex())[1].trim()
                    translations.romanian = entries[19].trim().split("=".toRegex())[1].trim()
                    translations.thai = entries[20].trim().split("=".toRegex())[1].trim()
                    translations.bengali = entries[21].trim().split("=".toRegex())[1].trim()
                    translations.malay = entries[22].trim().split("=".toRegex())[1].trim()
                    translations.norwegian = entries[23].trim().split("=".toRegex())[1].trim()
                    translations.czech = entries[24].trim().split("=".toRegex())[1].trim()
                    translations.greek = entries[25].trim().split("=".toRegex())[1].trim()
                    translations.danish = entries[26].trim().split("=".toRegex())[1].trim()
                    translations.ukrainian = entries[27].trim().split("=".toRegex())[1].trim()
                    translations.hungarian = entries[28].trim().split("=".toRegex())[1].trim()
                    translations.polish = entries[29].trim().split("=".toRegex())[1].trim()
                    translations.chineseSimplified = entries[30].trim().split("=".toRegex())[1].trim()
                    // The English title goes into TopicInfo both as its title and inside
                    // translations.english.
                    list.add(TopicInfo(topicTitle, topicId, topicColorCode, translations))
                }
                line = reader.readLine()
            }
            reader.close()
            inputStream.close()
        } catch (_: Exception) {
        }
        // Also reached after a caught failure, so callers cannot tell a truncated read from a
        // complete one.
        return list
    }

    /**
     * Parses speaking.txt like loadTopics but keeps only lines whose id is in favTopics. The
     * result follows file order, not the order in which ids were stored. A malformed line ends the
     * read the same way, which drops any favourites after it.
     */
    private fun loadFavoriteTopics(context: Context, filename: String, favTopics: ArrayList<String>): ArrayList<TopicInfo> {
        val list = ArrayList<TopicInfo>()
        try {
            val inputStream = context.assets.open(filename)
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line = reader.readLine()
            while (line != null) {
                if (!"$line".trim().startsWith("//") && "$line".trim().isNotEmpty()) {
                    val entries = line.split("|")
                    val topicId = "${entries[1]}".trim()
                    val topicTitle = "${entries[0]}".trim()
                    val topicColorCode = "${entries[2]}".trim()
                    val translations = Translations()
                    translations.english = topicTitle
                    // Same line layout and field-to-language mapping as loadTopics; every line is
                    // fully parsed before the favourite check.
                    translations.spanish = entries[3].trim().split("=".toRegex())[1].trim()
                    translations.french = entries[4].trim().split("=".toRegex())[1].trim()
                    translations.portuguese = entries[5].trim().split("=".toRegex())[1].trim()
                    translations.german = entries[6].trim().split("=".toRegex())[1].trim()
                    translations.arabic = entries[7].trim().split("=".toRegex())[1].trim()
                    translations.turkish = entries[8].trim().split("=".toRegex())[1].trim()
                    translations.vietnamese = entries[9].trim().split("=".toRegex())[1].trim()
                    translations.hindi = entries[10].trim().split("=".toRegex())[1].trim()
                    translations.italian = entries[11].trim().split("=".toRegex())[1].trim()
                    translations.dutch = entries[12].trim().split("=".toRegex())[1].trim()
                    translations.indonesian = entries[13].trim().split("=".toRegex())[1].trim()
                    translations.japanese = entries[14].trim().split("=".toRegex())[1].trim()
                    translations.russian = entries[15].trim().split("=".toRegex())[1].trim()
                    translations.korean = entries[16].trim().split("=".toRegex())[1].trim()
                    translations.swedish = entries[17].trim().split("=".toRegex())[1].trim()
                    translations.finnish = entries[18].trim().split("=".toRegex())[1].trim()
                    translations.romanian = entries[19].trim().split("=".toRegex())[1].trim()
                    translations.thai = entries[20].trim().split("=".toRegex())[1].trim()
                    translations.bengali = entries[21].trim().split("=".toRegex())[1].trim()
                    translations.malay = entries[22].trim().split("=".toRegex())[1].trim()
                    translations.norwegian = entries[23].trim().split("=".toRegex())[1].trim()
                    translations.czech = entries[24].trim().split("=".toRegex())[1].trim()
                    translations.greek = entries[25].trim().split("=".toRegex())[1].trim()
                    translations.danish = entries[26].trim().split("=".toRegex())[1].trim()
                    translations.ukrainian = entries[27].trim().split("=".toRegex())[1].trim()
                    translations.hungarian = entries[28].trim().split("=".toRegex())[1].trim()
                    translations.polish = entries[29].trim().split("=".toRegex())[1].trim()
                    translations.chineseSimplified = entries[30].trim().split("=".toRegex())[1].trim()
                    // The stored ids come from the star listeners, which write these same trimmed
                    // field-1 ids, so the exact contains match lines up.
                    if (favTopics.contains(topicId)) {
                        list.add(TopicInfo(topicTitle, topicId, topicColorCode, translations))
                    }
                }
                line = reader.readLine()
            }
            reader.close()
            inputStream.close()
        } catch (_: Exception) {
        }
        return list
    }

    /**
     * Shows flipper child 0 for the all-topics tab and marks its button active with white text,
     * giving the favorites button the inactive colour.
     */
    private fun showAllTopicsTab() {
        allTopicsButton.setTextColor(Color.WHITE)
        favoriteTopicsButton.setTextColor(Color.parseColor("#A6E1F6"))
        viewFlipper.displayedChild = 0
    }

    /**
     * Shows flipper child 1 and swaps the two button colours set by showAllTopicsTab.
     */
    private fun showFavoritesTab() {
        allTopicsButton.setTextColor(Color.parseColor("#A6E1F6"))
        favoriteTopicsButton.setTextColor(Color.WHITE)
        viewFlipper.displayedChild = 1
    }

    /**
     * Returns rows whose left or right Spanish title contains the text, ignoring case. A row is
     * kept whole, so a match on one side also shows its partner; for titles Casa and Tienda in one
     * row, "TIE" keeps that row with both topics. Blank or whitespace-only text returns allTopics
     * itself rather than a copy.
     */
    private fun filterTopics(topicName: String): ArrayList<SpeakingTopic>? {
        // The trimmed text only decides whether to filter at all; the match below lowercases the
        // text as typed.
        val trimmed = topicName.trim { it <= ' ' }
        if (trimmed == "") {
            return allTopics
        }
        val result = ArrayList<SpeakingTopic>()
        // Requires allTopics to be loaded, which onCreate does before the search box can change.
        for (topic in allTopics!!) {
            if ((topic.leftTitle.lowercase(Locale.getDefault()).contains(topicName.lowercase(Locale.getDefault())))
                || topic.rightTitle.lowercase(Locale.getDefault()).contains(topicName.lowercase(Locale.getDefault()))) {
                result.add(topic)
            }
        }
        return result
    }

    /**
     * Pairs the topics of speaking.txt into rows in file order; with five topics the rows are
     * (1,2), (3,4) and (5 with an empty right slot). reLoad true gives a new list. reLoad false
     * refills the existing one, so an adapter bound to it sees the change after
     * notifyDataSetChanged. Favourite flags come from storage at load time.
     */
    private fun loadAllTopics(reLoad: Boolean) {
        try {
            val capitalTopics: ArrayList<TopicInfo> = loadTopics(this, "speaking.txt")
            // Needs AppUtils.initStorage to have run. A null storage throws here, the catch below
            // takes it, and allTopics is left as it was.
            val favTopics = AppUtils.getStorage()!!.getValues(ProgressKind.SPEAKING_TOPICS)
            allTopics = if (!reLoad && allTopics != null) allTopics else ArrayList()
            allTopics!!.clear()
            var topic = SpeakingTopic()
            for (i in capitalTopics.indices) {
                val topicInfo = capitalTopics[i]
                // A fresh row still has its default empty leftTopicId, so this topic takes the
                // left slot. Otherwise it takes the right slot and completes the row.
                if (topic.leftTopicId === "") {
                    topic.leftTopicId = topicInfo.topicId
                    // The shown title is the Spanish one, field 3 of the line, not field 0.
                    topic.leftTitle = "${topicInfo.content?.spanish}"
                    topic.leftImage = topicInfo.colorCode
                    topic.leftTranslation = topicInfo.content
                    topic.leftFavorite = favTopics.contains(topicInfo.topicId)
                    // A left-slot topic that is last in the file never reaches the right-slot
                    // branch, so its half-filled row is added here.
                    if (i == capitalTopics.size - 1) {
                        allTopics!!.add(topic)
                    }
                } else {
                    topic.rightTopicId = topicInfo.topicId
                    topic.rightTitle = "${topicInfo.content?.spanish}"
                    topic.rightImage = topicInfo.colorCode
                    topic.rightTranslation = topicInfo.content
                    topic.rightFavorite = favTopics.contains(topicInfo.topicId)
                    allTopics!!.add(topic)
                    // A new row object is needed because the one just added is now referenced from
                    // the list.
                    topic = SpeakingTopic()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Builds favourite rows by pairing topics the same way loadAllTopics does, using the favourite
     * ids in storage. The flags set below always come out true because the topics were filtered by
     * the same ids. It also shows emptyFavoritesLayout when nothing was found, so that view must
     * be bound before this runs.
     */
    private fun loadFavoriteTopicsList(reLoad: Boolean) {
        try {
            val favTopics = AppUtils.getStorage()!!.getValues(ProgressKind.SPEAKING_TOPICS)
            val capitalTopics: ArrayList<TopicInfo> = loadFavoriteTopics(this, "speaking.txt", favTopics)
            // Reset first so the placeholder hides again once a favourite exists.
            emptyFavoritesLayout.visibility = View.INVISIBLE
            if (capitalTopics.size == 0) {
                emptyFavoritesLayout.visibility = View.VISIBLE
            }
            // reLoad false keeps the instance that favoriteTopicsAdapter was built on, so
            // onClick's notifyDataSetChanged shows the new rows.
            favoriteTopics = if (!reLoad && favoriteTopics != null) favoriteTopics else ArrayList()
            favoriteTopics!!.clear()
            var topic = SpeakingTopic()
            for (i in capitalTopics.indices) {
                val topicInfo = capitalTopics[i]
                if (topic.leftTopicId === "") {
                    topic.leftTopicId = topicInfo.topicId
                    topic.leftTitle = topicInfo.content!!.spanish
                    topic.leftImage = topicInfo.colorCode
                    topic.leftTranslation = topicInfo.content
                    topic.leftFavorite = favTopics.contains(topicInfo.topicId)
                    if (i == capitalTopics.size - 1) {
                        favoriteTopics!!.add(topic)
                    }
                } else {
                    topic.rightTopicId = topicInfo.topicId
                    topic.rightTitle = topicInfo.content!!.spanish
                    topic.rightImage = topicInfo.colorCode
                    topic.rightTranslation = topicInfo.content
                    topic.rightFavorite = favTopics.contains(topicInfo.topicId)
                    favoriteTopics!!.add(topic)
                    topic = SpeakingTopic()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Binds a new adapter on each call: with useFilter it lists the rows filterTopics returns,
     * otherwise allTopics itself. A blank filterText with useFilter also ends up on allTopics,
     * because filterTopics returns that list.
     */
    private fun updateTopicList(useFilter: Boolean, filterText: String) {
        allTopicsAdapter = if (useFilter) {
            TopicAdapter(this, R.layout.row_speaking_topic, filterTopics(filterText)!!)
        } else {
            TopicAdapter(this, R.layout.row_speaking_topic, allTopics!!)
        }
        topicsList.adapter = allTopicsAdapter
    }

    /**
     * Each tab button reloads its list in place from storage, which picks up star changes made on
     * the other tab, and then refreshes that tab's adapter. The search box is shown only on the
     * all-topics tab, since only that list is filtered.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnAllTopics -> {
                showAllTopicsTab()
                loadAllTopics(false)
                // The load reuses the list instance bound while the search box is empty; a filtered
                // list still holds the old rows, so it is filtered again from the reloaded ones.
                if (searchText.text.isNotEmpty()) updateTopicList(true, searchText.text.toString())
                allTopicsAdapter!!.notifyDataSetChanged()
                searchText.visibility = View.VISIBLE
            }
            R.id.btnFavoriteTopics -> {
                showFavoritesTab()
                loadFavoriteTopicsList(false)
                favoriteTopicsAdapter!!.notifyDataSetChanged()
                searchText.visibility = View.INVISIBLE
            }
            // The back control just closes this screen.
            R.id.relBack -> finish()
        }
    }

    /**
     * Order matters here: storage is initialised before the loads read it, and every view is found
     * before loadFavoriteTopicsList touches emptyFavoritesLayout. Both loads pass reLoad true to
     * create the lists the two adapters are then built on. Later reloads refill those same
     * instances.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speaking_topics)

        // statusBarColor exists from API 21, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.parseColor("#65A6F0")
        }
        AppUtils.initStorage(this)
        userLangID = AppUtils.getUserLanguage(this)

        topicsList = findViewById(R.id.lstList)
        favoritesList = findViewById(R.id.lstFavorites)
        searchText = findViewById(R.id.txtSearch)
        viewFlipper = findViewById(R.id.viewFlipper)
        allTopicsButton = findViewById(R.id.btnAllTopics)
        favoriteTopicsButton = findViewById(R.id.btnFavoriteTopics)
        emptyFavoritesLayout = findViewById(R.id.relEmptyFav)
        emptyFavoritesLayout.visibility = View.INVISIBLE

        findViewById<View>(R.id.relBack).setOnClickListener(this)
        findViewById<View>(R.id.btnAllTopics).setOnClickListener(this)
        findViewById<View>(R.id.btnFavoriteTopics).setOnClickListener(this)

        // Every edit rebuilds the all-topics adapter: non-empty text binds a filtered copy, and
        // clearing the box binds allTopics again.
        searchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    updateTopicList(true, s.toString())
                } else {
                    updateTopicList(false, "")
                }
            }
        })
        // Touching the list hides the keyboard; returning false lets the list still scroll and
        // handle the touch itself.
        topicsList.setOnTouchListener { v, _ ->
            try {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            } catch (_: Exception) {
            }
            false
        }

        showAllTopicsTab()

        loadAllTopics(true)
        loadFavoriteTopicsList(true)

        // allTopics and favoriteTopics must be non-null here. These adapters wrap the very lists
        // that later in-place reloads refill.
        allTopicsAdapter = TopicAdapter(this, R.layout.row_speaking_topic, allTopics!!)
        topicsList.adapter = allTopicsAdapter
        favoriteTopicsAdapter = TopicAdapter(this, R.layout.row_speaking_topic, favoriteTopics!!)
        favoritesList.adapter = favoriteTopicsAdapter

        // The ad view is built in code. Its listener hides it when loading fails and shows it once
        // an ad arrives.
        try {
            val adContainerView = findViewById<LinearLayout>(R.id.adViewContainer)
            adView = AdView(this)
            adView!!.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
            adView!!.setAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adView!!.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    adView!!.visibility = View.VISIBLE
                }
            })
            adView!!.visibility = View.VISIBLE
            adContainerView.addView(adView)
            val adRequest: AdRequest = AdRequest.Builder().build()
            // The ad size and ad unit id must both be set before loadAd is called.
            adView!!.setAdSize(AppUtils.getAdSize(this))
            adView!!.loadAd(adRequest)
        } catch (_: NoClassDefFoundError) {
            adView?.visibility = View.GONE
        } catch (_: Exception) {
            adView?.visibility = View.GONE
        }
    }

    /**
     * Gives the subtitle shown under a topic's Spanish title, picked from the row's translations
     * by userLangID; a null translation set gives an empty subtitle. For userLangID "fr" and a
     * line with fr=Nourriture, the subtitle is Nourriture.
     */
    fun getLocalizedText(userLangID: String, translations: Translations?): String {
        if (translations == null) return ""
        // "es" and any unlisted code give an empty subtitle.
        return when (userLangID) {
            "es" -> ""
            "en" -> translations.english
            "pt" -> translations.portuguese
            "fr" -> translations.french
            "de" -> translations.german
            "ar" -> translations.arabic
            "nl" -> translations.dutch
            "it" -> translations.italian
            "ru" -> translations.russian
            "ko" -> translations.korean
            "sv" -> translations.swedish
            "fi" -> translations.finnish
            "hu" -> translations.hungarian
            "ro" -> translations.romanian
            "th" -> translations.thai
            "bn" -> translations.bengali
            "ms" -> translations.malay
            "nb" -> translations.norwegian
            "cs" -> translations.czech
            "gr" -> translations.greek
            "da" -> translations.danish
            "uk" -> translations.ukrainian
            "tr" -> translations.turkish
            "po" -> translations.polish
            "cns" -> translations.chineseSimplified
            "vi" -> translations.vietnamese
            "hi" -> translations.hindi
            "id" -> translations.indonesian
            "ja" -> translations.japanese
            else -> ""
        }
    }

    /**
     * Binds SpeakingTopic rows into row_speaking_topic views. It is an inner class so it can reach
     * the activity's click listeners, system services and userLangID.
     */
    private inner class TopicAdapter(
        context: Context,
        resourceId: Int,
        private val topics: ArrayList<SpeakingTopic>
    ) : ArrayAdapter<SpeakingTopic>(context, resourceId, topics) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val v: View
            val holder: ContentViewHolder
            // A new row finds its views and attaches the shared listeners once. A recycled row
            // reuses both through the holder kept in its tag.
            if (convertView == null) {
                val vi = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                v = vi.inflate(R.layout.row_speaking_topic, null)
                holder = ContentViewHolder().apply {
                    leftTitleView = v.findViewById(R.id.txtLeftTitle)
                    leftPanel = v.findViewById(R.id.relLeftPanel)
                    leftPanel?.setOnClickListener(leftTopicClickListener)
                    rightTitleView = v.findViewById(R.id.txtRightTitle)
                    leftSubtitleView = v.findViewById(R.id.txtLeftSubtitle)
                    rightSubtitleView = v.findViewById(R.id.txtRightSubtitle)
                    rightPanel = v.findViewById(R.id.relRightPanel)
                    rightPanel?.setOnClickListener(rightTopicClickListener)
                    leftFavoriteButton = v.findViewById(R.id.btnFavoriteLeft)
                    leftFavoriteButton?.setOnClickListener(leftFavoriteClickListener)
                    rightFavoriteButton = v.findViewById(R.id.btnFavoriteRight)
                    rightFavoriteButton?.setOnClickListener(rightFavoriteClickListener)
                }
                v.tag = holder
            } else {
                v = convertView
                holder = v.tag as ContentViewHolder
            }

            val topic: SpeakingTopic? = topics[position]
            if (topic != null) {
                // Tags are refreshed on every bind because a recycled row's listeners read the row
                // from these tags; without this they would act on the topic the view showed
                // before.
                holder.leftPanel!!.tag = topic
                holder.rightPanel!!.tag = topic
                holder.leftFavoriteButton!!.tag = topic
                holder.rightFavoriteButton!!.tag = topic

                holder.leftTitleView!!.text = topic.leftTitle
                holder.rightTitleView!!.text = topic.rightTitle
                // Uniform autosize from 1 to 22 sp in steps of 1.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.leftTitleView!!, 1, 22, 1, TypedValue.COMPLEX_UNIT_SP)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.rightTitleView!!, 1, 22, 1, TypedValue.COMPLEX_UNIT_SP)

                holder.leftSubtitleView!!.text = getLocalizedText(userLangID, topic.leftTranslation)
                holder.rightSubtitleView!!.text = getLocalizedText(userLangID, topic.rightTranslation)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.leftSubtitleView!!, 1, 16, 1, TypedValue.COMPLEX_UNIT_SP)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.rightSubtitleView!!, 1, 16, 1, TypedValue.COMPLEX_UNIT_SP)

                // Reset before the check because a recycled view may still be hidden from an
                // earlier one-topic row. INVISIBLE rather than GONE keeps the right panel's space
                // in the layout.
                holder.rightPanel!!.visibility = View.VISIBLE
                if (topic.rightTopicId === "") {
                    holder.rightPanel!!.visibility = View.INVISIBLE
                }
                // Each star is reset to the empty image first, so a recycled view never keeps a
                // filled star from another row.
                holder.leftFavoriteButton!!.setImageResource(R.drawable.infavoritestar)
                if (topic.leftFavorite) holder.leftFavoriteButton!!.setImageResource(R.drawable.favoritestar)
                holder.rightFavoriteButton!!.setImageResource(R.drawable.infavoritestar)
                if (topic.rightFavorite) holder.rightFavoriteButton!!.setImageResource(R.drawable.favoritestar)
            }
            return v
        }
    }

    /**
     * Caches one row's views so getView avoids repeated findViewById. getView dereferences every
     * field with !!, so row_speaking_topic must contain all eight ids.
     */
    private class ContentViewHolder {
        var leftTitleView: TextView? = null
        var leftPanel: RelativeLayout? = null
        var rightTitleView: TextView? = null
        var leftSubtitleView: TextView? = null
        var rightSubtitleView: TextView? = null
        var rightPanel: RelativeLayout? = null
        var leftFavoriteButton: ImageButton? = null
        var rightFavoriteButton: ImageButton? = null
    }
}
