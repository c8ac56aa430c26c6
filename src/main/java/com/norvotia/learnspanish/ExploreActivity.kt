/*
 * Shows a grid of randomly built topic cards, each pairing a topic name with a random count,
 * background drawable and mini-game, and opens that mini-game when a card is tapped. onCreate
 * prepares storage and measurements, then initGrid fills the topics list and installs GridAdapter.
 * GridAdapter binds each card's title, background and asset image. The refresh button refills the
 * same list in place and notifies the adapter. selectedTopic carries the tapped card into
 * launchMiniGame, and customFont must be loaded in initGrid before rows are bound.
 */
package com.norvotia.learnspanish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.dialogs.TypefaceCache
import app.dialogs.GlideExtensionsKt.getRequestManager

import com.bumptech.glide.request.RequestOptions

class ExploreActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Created once in initGrid and later cleared and refilled in place by refreshTopics, so the
     * adapter that wraps this same list sees the new contents.
     */
    private var topics: ArrayList<Topic>? = null

    /**
     * Written by the grid's item click just before launchMiniGame reads it.
     */
    private var selectedTopic: Topic? = null

    private var gridView: GridView? = null

    private var adapter: GridAdapter? = null

    private lateinit var customFont: Typeface
    /**
     * Replaced in onCreate with the pixel size of 120 dp.
     */
    private var cardWidth = 100
    private var userLanguage = ""

    private var itemPadding = 40

    private var itemHeight = 150

    /**
     * Sets both how many names are requested and how many cards are built; each pass reads names[i
     * - 1] for i in 1..topicCount, so the name source must return at least this many.
     */
    private var topicCount = 21

    /**
     * spanCount is forwarded as "words_count" only when the Memory game is launched; imageName is
     * empty for topic names that have no mapped image.
     */
    internal class Topic(val topicStr: String, val spanCount: Int, val backgroundRes: Int, val miniGame: MiniGame, val imageName: String)

    internal class MiniGame(val id: Int, val text: String)

    /**
     * Maps the mini-game id to an activity, and every branch passes the topic name as "Topic". A
     * null selectedTopic or an id outside 0..3 reaches else and returns without starting anything.
     */
    private fun launchMiniGame() {
        val intent: Intent?
        when (selectedTopic?.miniGame?.id) {
            0 -> {
                intent = Intent(this, GameMediumActivity::class.java)
                intent.putExtra("Topic", selectedTopic?.topicStr)
            }
            1 -> {
                intent = Intent(this, PicturePickActivity::class.java)
                intent.putExtra("Topic", selectedTopic?.topicStr)
            }
            2 -> {
                intent = Intent(this, PictureMemoryActivity::class.java)
                intent.putExtra("Topic", selectedTopic?.topicStr)
                intent.putExtra("words_count", selectedTopic?.spanCount)
            }
            3 -> {
                intent = Intent(this, WordGameNewActivity::class.java)
                intent.putExtra("Topic", selectedTopic?.topicStr)
            }
            else -> return
        }
        startActivity(intent)
    }

    // Asset image shown on a topic card; empty when the topic has none.
    private fun getImageName(topicName: String): String {
        // Matching is exact and case-sensitive, so an unlisted name yields an empty string and the
        // card's asset path becomes "vocab/.png".
        return when (topicName) {
            "Animals" -> "bee"
            "Vegetables" -> "mushroom"
            "Flags" -> "us"
            "Food" -> "butter"
            "Colors" -> "red"
            "Numbers" -> "sixteen"
            "Family" -> "brother"
            "Technology" -> "computer"
            "CleaningSupplies" -> "pail"
            "ChildrenBedroom" -> "bassinet"
            "Fruits" -> "oorange"
            "DaysOfWeek" -> "sunday"
            "Months" -> "september"
            "Insects" -> "butterfly"
            "Bathroom" -> "shower"
            "AmusementPark" -> "merry_go_round"
            "Kitchen" -> "pan"
            "LivingRoom" -> "curtain"
            "ClothesAndAccessories" -> "coat"
            "Health" -> "sneeze"
            "Appliances" -> "microwave"
            "Emotions" -> "hungry"
            "Shapes" -> "cube"
            "BodyParts" -> "head"
            "Medicine" -> "bandaid"
            "Sport" -> "badminton"
            "Verbs" -> "bite"
            "MusicalInstruments" -> "accordion"
            "Occupations" -> "build"
            "Transport" -> "bicycle"
            "School" -> "board"
            "Nature" -> "tree"
            "Weather" -> "storm"
            "Drinks" -> "applejuice"
            "Places" -> "bookstore"
            "Easter" -> "jellybean"
            "Graduation" -> "graduate"
            "Christmas" -> "snowman"
            "Halloween" -> "skeleton"
            else -> ""
        }
    }

    /**
     * Indices 0, 1 and 2 map to 3, 4 and 6; any other value from randomInRange falls back to 3.
     */
    private fun randomSpanCount(): Int {
        return when (AppUtils.randomInRange(0, 2)) {
            0 -> 3
            1 -> 4
            2 -> 6
            else -> 3
        }
    }

    /**
     * Follows the same pattern over nine backgrounds, e.g. index 4 gives ex_bgr_5; any value
     * outside 0..8 falls back to ex_bgr_6.
     */
    private fun randomBackgroundRes(): Int {
        return when (AppUtils.randomInRange(0, 8)) {
            0 -> R.drawable.ex_bgr_1
            1 -> R.drawable.ex_bgr_2
            2 -> R.drawable.ex_bgr_3
            3 -> R.drawable.ex_bgr_4
            4 -> R.drawable.ex_bgr_5
            5 -> R.drawable.ex_bgr_6
            6 -> R.drawable.ex_bgr_7
            7 -> R.drawable.ex_bgr_8
            8 -> R.drawable.ex_bgr_9
            else -> R.drawable.ex_bgr_6
        }
    }

    /**
     * The ids match the branches in launchMiniGame, and text becomes the card title that the
     * adapter shows.
     */
    private fun randomMiniGame(): MiniGame {
        return when (AppUtils.randomInRange(0, 3)) {
            0 -> MiniGame(0, "Listening")
            1 -> MiniGame(1, "Find It")
            2 -> MiniGame(2, "Memory")
            3 -> MiniGame(3, "Word Builder")
            else -> MiniGame(1, "Find It")
        }
    }

    /**
     * Builds the list first, then loads the font, then installs the adapter, so customFont
     * (lateinit) is set before any row is bound.
     */
    private fun initGrid() {
        topics = ArrayList()

        val names = AppUtils.getRandomTopicNames(topicCount)

        for (i in 1..topicCount) {
            val topicName = names[i - 1]
            val spanCountParam: Int = randomSpanCount()
            val backgroundResParam: Int = randomBackgroundRes()
            val miniGameParam: MiniGame = randomMiniGame()
            val image: String = getImageName(names[i - 1])
            topics?.add(Topic(topicName, spanCountParam, backgroundResParam, miniGameParam, image))
        }

        // The !! throws if the cache returns null for this asset.
        customFont = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)!!

        gridView = findViewById<View>(R.id.gridView) as? GridView
        updateAdapter(false, "")

        // position indexes the adapter, which wraps topics, so the tapped card's Topic becomes
        // selectedTopic.
        gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            selectedTopic = adapter!!.getItem(position)
            launchMiniGame()
        }
    }

    /**
     * Any exception while creating or attaching the adapter is caught and ignored, leaving the
     * grid with whatever adapter it had.
     */
    private fun updateAdapter(reload: Boolean, newTitle: String) {
        try {
            adapter = GridAdapter(this, R.layout.row_explore, topics!!)
            gridView!!.adapter = adapter
        } catch (ex: Exception) {
        }
    }

    /**
     * Returns early if initGrid has not yet created the list; otherwise it regenerates the same
     * number of random cards.
     */
    private fun refreshTopics() {
        if (topics == null) return
        topics?.clear()
        val names = AppUtils.getRandomTopicNames(topicCount)

        for (i in 1..topicCount) {
            val topicName = names[i - 1]
            val spanCountParam: Int = randomSpanCount()
            val backgroundResParam: Int = randomBackgroundRes()
            val miniGameParam: MiniGame = randomMiniGame()
            val image: String = getImageName(names[i - 1])
            topics?.add(Topic(topicName, spanCountParam, backgroundResParam, miniGameParam, image))
        }

        // The adapter already wraps the refilled list, so notifying it makes visible rows rebind
        // to the new topics.
        adapter?.notifyDataSetChanged()
        gridView?.adapter = adapter
    }

    /**
     * Stored in each inflated row's tag so recycled rows can skip the findViewById lookups.
     */
    class ViewHolder {
        internal var titleView: TextView? = null
        internal var container: RelativeLayout? = null
        internal var imageView: ImageView? = null
    }

    private inner class GridAdapter(context: Context, private val layoutResId: Int, private val data: ArrayList<Topic>) : ArrayAdapter<Topic>(context, layoutResId, data) {

        /**
         * Reuses convertView when the grid supplies one; otherwise it inflates with attachToRoot
         * false, because the GridView adds the row itself.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var row: View
            val holder: ViewHolder

            if (convertView == null) {
                val inflater = (context as Activity).layoutInflater
                row = inflater.inflate(layoutResId, parent, false)

                holder = ViewHolder()
                holder.titleView = row.findViewById<View>(R.id.txtTitle) as TextView?
                holder.container = row.findViewById<View>(R.id.relContainer) as RelativeLayout?
                holder.imageView = row.findViewById<View>(R.id.imgImage) as ImageView?

                row.tag = holder

            } else {
                row = convertView
                // Recycled rows always come from this adapter, so their tag holds a ViewHolder.
                holder = row.tag as ViewHolder
            }

            val topic = data[position]
            holder.titleView?.typeface = customFont
            // The card title shows the mini-game name, not the topic name.
            holder.titleView?.text = topic.miniGame.text
            holder.container?.setBackgroundResource(topic.backgroundRes)

            // Text auto-sizes between 8 and 14 sp in 1 sp steps to fit the title view.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.titleView!!, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP)

            getRequestManager(this@ExploreActivity)
                .load(Uri.parse("file:///android_asset/vocab/${topic.imageName}.png"))
                .apply(RequestOptions()
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(220, 220)
                )
                .into(holder.imageView!!)

            return row
        }
    }

    /**
     * Rounds up to whole pixels: 120 dp at density 2.75 gives ceil(330.0) = 330, and 10 dp at
     * density 1.33 gives ceil(13.3) = 14.
     */
    fun dpToPx(dp: Double): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val px = Math.ceil(dp * displayMetrics.density.toDouble()).toInt()
        return px
    }

    /**
     * A single handler serves all four registered views; the two back controls both close the
     * screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.backbutton, R.id.relBack -> finish()
            R.id.btnRefresh -> refreshTopics()
            R.id.btnCourse -> startActivity(Intent(this, CourseActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explore)

        // Storage is initialized before createTables is called, and the ?. skips table creation if
        // getStorage returns null.
        AppUtils.initStorage(this)
        AppUtils.getStorage()?.createTables()

        userLanguage = AppUtils.getUserLanguage(this)

        cardWidth = dpToPx(120.0)

        // Runs after setContentView, because initGrid looks up R.id.gridView in the inflated
        // layout.
        initGrid()

        val scoreView = findViewById<View>(R.id.score) as? TextView
        scoreView?.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)
        findViewById<TextView>(R.id.textTopics).typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)

        findViewById<ImageButton>(R.id.backbutton).setOnClickListener(this)
        (findViewById<View>(R.id.relBack) as RelativeLayout).setOnClickListener(this)
        findViewById<Button>(R.id.btnRefresh).setOnClickListener(this)
        findViewById<View>(R.id.btnCourse).setOnClickListener(this)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
    }
}
