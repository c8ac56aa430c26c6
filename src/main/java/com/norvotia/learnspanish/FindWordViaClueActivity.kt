/*
 * Runs a multiple-choice quiz. It loads pipe-separated clue records from an asset file and shows
 * one clue at a time with its four answers shuffled. Storage keeps the index of each clue answered
 * correctly, so a later launch resumes at the next clue. onCreate wires the views, loads the
 * clues, uses the saved progress to pick the first clue or the finish screen, and then adds a
 * banner ad. After that, onClick sends answer taps to checkAnswer and continue taps to onContinue,
 * with currentIndex and answeredWrong as the state these steps share.
 */
package com.norvotia.learnspanish

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.ProgressKind
import app.dialogs.TypefaceCache
import app.dialogs.ElearningPrefsKt.addScore
import app.dialogs.ElearningPrefsKt.getScore
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * The activity is its own click listener for every clickable view, and onClick tells them apart by
 * view id.
 */
class FindWordViaClueActivity :
    AppCompatActivity(),
    View.OnClickListener {

    private lateinit var txtClue: TextView
    private lateinit var txtFact: TextView
    private lateinit var btnAnswer1: Button
    private lateinit var btnAnswer2: Button
    private lateinit var btnAnswer3: Button
    private lateinit var btnAnswer4: Button
    private lateinit var btnContinue: Button
    private lateinit var relContinue: RelativeLayout
    private lateinit var relFinish: LinearLayout
    /**
     * Position in clues of the clue on screen; checkAnswer also writes this value to storage as
     * progress.
     */
    private var currentIndex = 0
    /**
     * Stays null when loadClues fails, since loadClues returns null on any error.
     */
    private var clues: ArrayList<ClueItem>? = null
    private var adView: AdView? = null
    /**
     * Loaded on first use, once the base context that holds the assets is attached.
     */
    private val typeface by lazy { TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this) }
    /**
     * Set by any wrong tap on the current clue and cleared by showCurrentClue, so it only concerns
     * the clue on screen.
     */
    private var answeredWrong = false

    /**
     * One record per data line of the asset file; the constructor parameters follow the file's
     * eight pipe-separated columns in order.
     */
    class ClueItem(
        private val id: Int,
        val clue: String,
        val answer1: String,
        val answer2: String,
        val answer3: String,
        val answer4: String,
        val answerKey: String,
        val fact: String
    )

    /**
     * Compares the tapped button's text with answerKey, ignoring case, so the button's position
     * after shuffling does not matter; for example, key "perro" matches a button reading "Perro".
     */
    private fun checkAnswer(answer: String, button: Button) {
        /**
         * A visible continue layout means this clue is already solved, so later taps are ignored
         * and cannot add the score again or recolour buttons.
         */
        if (relContinue.visibility == View.VISIBLE)
            return
        if (answer.equals(clues!![currentIndex].answerKey, ignoreCase = true) == true) {

            // Stores the index of the solved clue, not the next one, and onCreate adds one when it
            // resumes.
            AppUtils.getStorage()
                ?.saveValue(ProgressKind.WORD_DETECTIVE_PROGRESS, currentIndex.toString())

            // Only a first-try correct answer earns 3 points; after any wrong tap, the right
            // answer still unlocks Continue but adds nothing.
            if (answeredWrong == false) {
                //add score 3
                addScore(this, 3)
            }
            // Shows the stored total, so the view reflects the score after addScore.
            val scoreText = findViewById<TextView>(R.id.score)
            scoreText.text = getScore(this).toString()
            button.setBackgroundResource(R.drawable.button_bgr_green)
            // The continue layout is made visible in onStart so it appears as its drop-in
            // animation begins rather than before.
            YoYo.with(Techniques.BounceInDown)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(0) // in ms
                .duration(500).repeat(0)

                .onStart {
                    showContinueLayout()
                }
                .playOn(relContinue)

            // A clue whose fact column is blank leaves txtFact hidden.
            if (clues!![currentIndex].fact != "") {
                YoYo.with(Techniques.FadeInUp)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .delay(0) // in ms
                    .duration(500)
                    .repeat(0)
                    .onStart {
                        showFact()
                    }
                    .playOn(txtFact)
            }


        } else {
            // The button stays red until showCurrentClue resets all backgrounds, and the user may
            // keep trying other buttons.
            answeredWrong = true
            button.setBackgroundResource(R.drawable.button_bgr_red)
        }
    }

    private fun showContinueLayout() {
        relContinue.visibility = View.VISIBLE
    }

    private fun showFact() {
        txtFact.visibility = View.VISIBLE
    }

    /**
     * Moves to the next clue, or to the finish screen from the last one; with 5 clues, index 4
     * leads to showFinish and index 3 shows index 4.
     */
    private fun onContinue() {
        btnContinue.isEnabled = false

        if (currentIndex < clues!!.size - 1) {
            ++currentIndex
            showCurrentClue()
        } else {
            showFinish()
        }

        btnContinue.isEnabled = true
    }

    /**
     * Hides the quiz controls and changes the clue text; currentIndex and stored progress are left
     * as they are.
     */
    private fun showFinish() {
        relFinish.visibility = View.VISIBLE
        txtClue.text = "You have studied very well"
        txtFact.visibility = View.INVISIBLE
        relContinue.visibility = View.INVISIBLE
        btnAnswer1.visibility = View.INVISIBLE
        btnAnswer2.visibility = View.INVISIBLE
        btnAnswer3.visibility = View.INVISIBLE
        btnAnswer4.visibility = View.INVISIBLE

    }

    /**
     * Resets the per-clue views and the answeredWrong flag before the index check, so an
     * out-of-range index hides Continue and Finish but keeps the previous texts; any exception is
     * caught and ignored.
     */
    private fun showCurrentClue() {
        try {
            relContinue.visibility = View.INVISIBLE
            relFinish.visibility = View.INVISIBLE
            answeredWrong = false

            if (clues == null || currentIndex < 0 || currentIndex >= clues!!.size)
                return

            val clue = clues!![currentIndex]
            txtClue.text = clue.clue
            txtFact.text = clue.fact

            // The order is reshuffled on every display, and checkAnswer compares text, not
            // position.
            val answers = arrayOf(clue.answer1, clue.answer2, clue.answer3, clue.answer4)
            answers.shuffle()

            btnAnswer1.text = answers[0]
            btnAnswer2.text = answers[1]
            btnAnswer3.text = answers[2]
            btnAnswer4.text = answers[3]

            // Clears the green or red left by the previous clue and hides the new fact until it is
            // answered.
            txtFact.visibility = View.INVISIBLE
            btnAnswer1.setBackgroundResource(R.drawable.button_bgr_blue)
            btnAnswer2.setBackgroundResource(R.drawable.button_bgr_blue)
            btnAnswer3.setBackgroundResource(R.drawable.button_bgr_blue)
            btnAnswer4.setBackgroundResource(R.drawable.button_bgr_blue)

            YoYo.with(Techniques.BounceInDown)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(0) // in ms
                .duration(400)
                .repeat(0)
                .onStart {

                }
                .playOn(txtClue)

            // Pulse the four answer buttons one after another
            YoYo.with(Techniques.Pulse)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(0) // in ms
                .duration(200)
                .repeat(0)
                .onStart {

                }
                .onEnd {
                    // Each pulse starts from the previous one's onEnd, so the four buttons pulse
                    // in turn over about 800 ms.
                    YoYo.with(Techniques.Pulse)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(AccelerateDecelerateInterpolator())
                        .delay(0) // in ms
                        .duration(200)
                        .repeat(0)
                        .onStart {

                        }
                        .onEnd {
                            YoYo.with(Techniques.Pulse)
                                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                                .interpolate(AccelerateDecelerateInterpolator())
                                .delay(0) // in ms
                                .duration(200)
                                .repeat(0)
                                .onStart {

                                }
                                .onEnd {
                                    YoYo.with(Techniques.Pulse)
                                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                                        .interpolate(AccelerateDecelerateInterpolator())
                                        .delay(0) // in ms
                                        .duration(200)
                                        .repeat(0)
                                        .onStart {

                                        }
                                        .playOn(btnAnswer4)
                                }
                                .playOn(btnAnswer3)
                        }
                        .playOn(btnAnswer2)
                }
                .playOn(btnAnswer1)
        } catch (ex: Exception) {

        }
    }

    /**
     * Reads the asset line by line, skips blank lines and lines starting with "//", and splits
     * each data line on '|', as in "1|clue|a|b|c|d|b|fact". A missing file, fewer than eight
     * columns or a non-numeric first column makes the whole load return null rather than a partial
     * list.
     */
    private fun loadClues(context: Context, filePath: String?): ArrayList<ClueItem>? {

        try {
            var give_list: ArrayList<ClueItem> = ArrayList<ClueItem>()
            val inputStream: InputStream = context.assets.open(filePath!!)
            var line: String?
            var reader = BufferedReader(InputStreamReader(inputStream))

            while (reader.readLine().also { line = it } != null) {
                // Trimming happens before the checks, so indented comment lines are skipped too.
                line = line!!.trim()
                if (line!!.startsWith("//") == true || line!!.isEmpty() == true)
                    continue

                var items =
                    line!!.split('|')
                give_list.add(
                    ClueItem(
                        items[0].trim().toInt(),
                        items[1].trim(),
                        items[2].trim(),
                        items[3].trim(),
                        items[4].trim(),
                        items[5].trim(),
                        items[6].trim(),
                        items[7].trim()
                    ))

            }

            // The streams are closed only on the success path.
            reader.close()
            inputStream.close()
            return give_list

        } catch (ex: Exception) {
            ex.message
        }
        // Reached only from the catch block.
        return null
    }

    /**
     * Builds the banner in code and adds it to the container; its listener hides it on a failed
     * load and shows it on success.
     */
    private fun loadAd() {
        try {
            var adContainer = findViewById<LinearLayout>(R.id.adViewContainer)
            adView = AdView(this)
            adView!!.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")

            adView!!.setAdListener(object : AdListener() {
                // This listener's onAdFailedToLoad hides the view and onAdLoaded shows it again.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adView!!.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    adView!!.visibility = View.VISIBLE
                }
            })
            adView!!.visibility = View.VISIBLE
            adContainer.addView(adView)
            val adRequest = AdRequest.Builder().build()
            // The size is set before loadAd because an AdView needs its size before a request.
            adView!!.setAdSize(AppUtils.getAdSize(this))
            adView!!.loadAd(adRequest)
        } catch (ex: NoClassDefFoundError) {
            adView?.visibility = View.GONE
        } catch (ex: Exception) {
            adView?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.form_findwordviaclue)
        // Storage is initialised before any getStorage call, including the ones in checkAnswer.
        AppUtils.initStorage(this)
        val headerTitle = findViewById<TextView>(R.id.form_title)
        headerTitle.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)

        val backButton = findViewById<ImageButton>(R.id.backbutton)
        backButton.setOnClickListener(this)

        val relBack = findViewById<RelativeLayout>(R.id.relBack)
        relBack.setOnClickListener(this)

        txtClue = findViewById<TextView>(R.id.txtClue)
        txtFact = findViewById<TextView>(R.id.txtFact)
        btnAnswer1 = findViewById<Button>(R.id.btnAnswer1)
        btnAnswer2 = findViewById<Button>(R.id.btnAnswer2)
        btnAnswer3 = findViewById<Button>(R.id.btnAnswer3)
        btnAnswer4 = findViewById<Button>(R.id.btnAnswer4)
        btnContinue = findViewById<Button>(R.id.btnContinue)
        relContinue = findViewById<RelativeLayout>(R.id.relContinue)
        relFinish = findViewById<LinearLayout>(R.id.relFinish)

        btnAnswer1.setOnClickListener(this)
        btnAnswer2.setOnClickListener(this)
        btnAnswer3.setOnClickListener(this)
        btnAnswer4.setOnClickListener(this)
        btnContinue.setOnClickListener(this)

        // Clues must be loaded before the progress check, which compares against clues.size.
        clues = loadClues(this, "content/find_words_by_clue.txt")

        // An empty value means no clue has been solved yet, so the quiz starts at the first clue.
        val lastPlayedGame = AppUtils.getStorage()?.getValue(ProgressKind.WORD_DETECTIVE_PROGRESS)
        if (lastPlayedGame == "") {
            currentIndex = 0
            showCurrentClue()
        } else {
            // The saved value is the last solved index. With 10 clues, "3" resumes at index 4,
            // while "9" or more goes to the finish screen.
            currentIndex = lastPlayedGame!!.toInt()

            if (currentIndex >= clues!!.size - 1) {
                showFinish()
            } else {
                ++currentIndex
                showCurrentClue()
            }
        }

        // The ad loads last, so the quiz is already on screen whether or not the ad succeeds.
        loadAd()

    }

    /**
     * Both back views close the activity; ids not handled here are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.backbutton -> {
                finish()
            }
            R.id.relBack -> {
                finish()
            }
            R.id.btnContinue -> {
                onContinue()
            }
            R.id.btnAnswer1 -> {
                checkAnswer(btnAnswer1.text.toString(), btnAnswer1)
            }
            R.id.btnAnswer2 -> {
                checkAnswer(btnAnswer2.text.toString(), btnAnswer2)
            }
            R.id.btnAnswer3 -> {
                checkAnswer(btnAnswer3.text.toString(), btnAnswer3)
            }
            R.id.btnAnswer4 -> {
                checkAnswer(btnAnswer4.text.toString(), btnAnswer4)
            }
            else -> return
        }
    }
}
