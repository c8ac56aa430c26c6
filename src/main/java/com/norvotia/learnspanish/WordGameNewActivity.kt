/*
 * Runs a spell-the-word game: each question shows a word's picture, plays its audio and offers
 * shuffled letter buttons padded with random letters, and tapping letters builds an answer until
 * it matches the word. onCreate reads the intent extras, binds views and loads the word list,
 * either from a topic (shuffled and wrapping back to the start) or from a course (in order,
 * resuming from a stored index), then calls showNextQuestion. onLetterSelected appends letters
 * and, on a match, awards score and progress and shows the info panel and Next button; onClick
 * routes Next, clear, replay and back. The fields currentIndex, selectedButtons and isAudioPlaying
 * are shared by these methods and reset for each question.
 */
package com.norvotia.learnspanish

import android.animation.Animator
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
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
import app.dialogs.ElearningPrefsKt.addScore
import app.dialogs.GlideExtensionsKt.getRequestManager
import app.dialogs.ElearningPrefsKt.getScore
import app.dialogs.ElearningPrefsKt.getVocabCourse
import app.dialogs.ElearningPrefsKt.getWordGame
import app.dialogs.ElearningPrefsKt.setVocabCourse
import app.dialogs.ElearningPrefsKt.setVocabCourseScene
import app.dialogs.ElearningPrefsKt.setWordGame

import com.bumptech.glide.RequestBuilder
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import java.util.ArrayList
import java.util.Collections
import java.util.Random

import kotlin.math.pow

import org.apmem.tools.layouts.FlowLayout

import com.bumptech.glide.request.RequestOptions

class WordGameNewActivity : AppCompatActivity(), View.OnClickListener {
    private var adView: AdView? = null

    /**
     * Words for this session; topic mode shuffles it, and showNextQuestion reshuffles it when the
     * index runs past the end.
     */
    private var wordList: ArrayList<VocabWord>? = null
    /**
     * Topic name from the intent extras; it stays empty in course mode.
     */
    private var topic: String = ""

    private var textScoreReward: TextView? = null
    private var btnListen: ImageButton? = null
    private var btnNext: Button? = null
    private var btnPlayAudio: ImageButton? = null
    private var textAnswer: TextView? = null
    private var buttonsContainer: FlowLayout? = null
    /**
     * Position in wordList of the current question; in course mode it may start from the stored
     * word-game index.
     */
    private var currentIndex = 0
    /**
     * Reset to 5 for every question.
     */
    private var rewardPoints = 5
    private var relReward: RelativeLayout? = null
    /**
     * Buttons tapped for the current answer, in tap order, so clearLastLetter can re-enable the
     * one that supplied the last removed character.
     */
    private var selectedButtons: ArrayList<Button>? = null
    private var btnClearAnswer: ImageButton? = null
    /**
     * Internal so HideInfoTask and ShowInfoTask can change its visibility; it starts invisible and
     * is shown only after a correct answer.
     */
    internal var relInfo: RelativeLayout? = null
    private val textColorDefault = Color.rgb(24, 61, 184)
    private val textColorCorrect = Color.rgb(40, 174, 51)
    /**
     * Pool for the filler letters added to short words.
     */
    private val alphabet = arrayOf("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z")
    /**
     * True while a word's audio plays; replayAudio does nothing while it is set.
     */
    private var isAudioPlaying = false
    private var isAnswered = false

    /**
     * Computed once in onCreate, before the first letter buttons are built, and used to shrink
     * them on small screens.
     */
    private var screenSizeInches = 0.0

    /**
     * Holds the most recent reward or clapping sound player; each new sound replaces the
     * reference.
     */
    private var player: MediaPlayer? = null

    /**
     * Read from the called_from_course extra; it selects course words in order, stored progress,
     * and closing after the last word instead of wrapping.
     */
    private var calledFromCourse = false
    /**
     * Compared with the stored vocab course value: progress indexes are read and written only
     * while courseId is greater.
     */
    private var courseId = 0
    private var courseTitle: String? = null

    /**
     * Adds one square letter button to the flow container. Its size is 50, or 26 when the screen
     * diagonal is 4.7 inches or less, plus spToPx(30) pixels, and the same value is used for width
     * and height.
     */
    private fun addLetterButton(letter: String) {
        var buttonSize = 50
        if (screenSizeInches <= 4.7f) buttonSize -= 24

        val btn = Button(this)
        btn.text = letter
        // Uniform auto-size from 1 to 200 in steps of 1 dip, so the letter scales to
        // fill the square button.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(btn, 1, 200, 1, TypedValue.COMPLEX_UNIT_DIP)

        btn.setTextColor(Color.rgb(52, 53, 54))

        btn.setPadding(0, 0, 0, 0)
        btn.setBackgroundResource(R.drawable.button0)

        buttonSize += AppUtils.spToPx(30f, this).toInt()

        val buttonParams: ViewGroup.MarginLayoutParams = FlowLayout.LayoutParams(buttonSize, buttonSize)
        // Margins of 10 px on the left and top space the buttons apart in the flow layout.
        buttonParams.setMargins(10, 10, 0, 0)

        btn.layoutParams = buttonParams
        btn.gravity = Gravity.CENTER

        // Each tap hands the button itself to onLetterSelected, which appends its text and
        // disables it.
        btn.setOnClickListener { view: View ->
            val button = view as Button
            onLetterSelected(button)
        }

        buttonsContainer!!.addView(btn)
    }

    /**
     * Removes the last character of the answer and re-enables the button that supplied it; the
     * answer text and selectedButtons stay in step because each tap adds one character and one
     * button.
     */
    private fun clearLastLetter() {

        try {
            if (textAnswer!!.text.toString().length == 0) return

            val sentence = textAnswer!!.text.toString().substring(0, textAnswer!!.text.toString().length - 1)
            textAnswer!!.text = sentence

            val button = selectedButtons!![selectedButtons!!.size - 1]
            setButtonEnabled(button, true)
            selectedButtons!!.removeAt(selectedButtons!!.size - 1)

            // Once the answer is empty, the clear button is hidden again.
            if (textAnswer!!.text.toString().length == 0) btnClearAnswer!!.visibility = View.INVISIBLE
        } catch (e: Exception) {
            // If the two fall out of step, for example when selectedButtons is empty, every letter
            // button is re-enabled instead.
            setAllButtonsEnabled(true)
        }
    }

    /**
     * Only Button children are touched, so other views in the container are skipped.
     */
    private fun setAllButtonsEnabled(enabled: Boolean) {
        for (i in 0 until buttonsContainer!!.childCount) {
            if (buttonsContainer!!.getChildAt(i) is Button) {
                val button = buttonsContainer!!.getChildAt(i) as Button
                setButtonEnabled(button, enabled)
            }
        }
    }

    /**
     * Enabled state and background always change together, so a disabled letter shows the
     * button0_disabled background.
     */
    private fun setButtonEnabled(button: Button, enabled: Boolean) {
        button.isEnabled = enabled
        button.setBackgroundResource(if (enabled) R.drawable.button0 else R.drawable.button0_disabled)
    }

    // Diagonal of the screen in inches
    private fun computeScreenSizeInches(): Double {
        // Example: 1080x1920 px at 440 dpi on both axes gives 2.45 and 4.36 inches, a diagonal of
        // about 5.0 inches, so buttons keep their full size.
        val dm = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels
        val wi = width.toDouble() / dm.xdpi.toDouble()
        val hi = height.toDouble() / dm.ydpi.toDouble()
        return Math.sqrt(wi.pow(2.0) + hi.pow(2.0))
    }

    /**
     * Creates a banner AdView in adViewContainerMain, sizes it with AppUtils.getAdSize and starts
     * loading; any error, including a class that cannot be loaded, hides the view if it was
     * already created.
     */
    private fun initAds() {
        try {
            val adViewContainerMain = findViewById<LinearLayout>(R.id.adViewContainerMain)
            adView = AdView(this)
            adView!!.adUnitId = "YOUR_AD_UNIT_ID"
            // A failed load hides the view and a loaded ad shows it again.
            val adListener: AdListener = (object : AdListener() {
                override fun onAdFailedToLoad(err: LoadAdError) {
                    adView!!.visibility = View.GONE
                }

                // Code to be executed when an ad finishes loading.
                override fun onAdLoaded() {
                    adView!!.visibility = View.VISIBLE
                }
            })
            adView!!.adListener = adListener
            // Shown before the first result; the listener then keeps it visible or hides it.
            adView!!.visibility = View.VISIBLE
            adViewContainerMain.addView(adView)

            val adRequest = AdRequest.Builder().build()
            adView!!.adSize = AppUtils.getAdSize(this)
            adView!!.loadAd(adRequest)
        } catch (e: NoClassDefFoundError) {
            // An error before the view was created leaves nothing to hide.
            if (adView == null) return
            adView!!.visibility = View.GONE
        } catch (e: Exception) {
            if (adView == null) return
            adView!!.visibility = View.GONE
        }
    }

    /**
     * Called when the last course word is done; it only closes the activity.
     */
    private fun finishSession() {
        finish()
    }

    /**
     * isAudioPlaying is set first so replayAudio ignores taps until the completion listener clears
     * it. A muted word or a failed playback clears it at once.
     */
    private fun playWordAudio(word: VocabWord, repeating: Boolean) {
        var audioPlayer: MediaPlayer? = null
        try {
            isAudioPlaying = true

            if (!word.isAudioMuted) {
                val path = word.getAudioName()
                val m = assets
                // Audio is read from assets as audio/<audio name in lower case>.mp3; a missing
                // file throws and goes to the catch below.
                val afd = m.openFd("audio/" + path.lowercase() + ".mp3")
                val offset = afd.startOffset
                val size = afd.length
                audioPlayer = MediaPlayer()
                audioPlayer.setDataSource(afd.fileDescriptor, offset, size)
                afd.close()
                // prepare() is synchronous, so start() can follow directly.
                audioPlayer.prepare()
                audioPlayer.start()
                // Each playback owns its player and releases it on completion; the player is not
                // stored in a field.
                audioPlayer.setOnCompletionListener { mediaPlayer ->
                    isAudioPlaying = false
                    mediaPlayer.release()
                }
            } else isAudioPlaying = false
        } catch (e: Exception) {
            isAudioPlaying = false
            // Frees a player that was created before the failure.
            audioPlayer?.release()
        }
    }

    private fun loadImageIntoButton(button: ImageButton?, imgDrawable: Int, width: Int, height: Int) {
        try {
            // Both sizes 0 skips override(width, height); any other pair uses it. Errors are swallowed
            // and leave the button unchanged.
            var request: RequestBuilder<*> = if (width == 0 && height == 0) getRequestManager(this).load(imgDrawable).apply(RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading))
            else getRequestManager(this).load(imgDrawable).apply(RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading).override(width, height))
            request.into(button!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Same sizing rule as loadImageIntoButton, but for a plain ImageView; onCreate uses it for the
     * reward icon at 60 by 60.
     */
    private fun loadImageIntoView(flagImage: ImageView?, imgDrawable: Int, width: Int, height: Int) {
        try {
            val request: RequestBuilder<*> = if (width == 0 && height == 0) getRequestManager(this)
                .load(imgDrawable)
                .apply(RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading))
            else getRequestManager(this)
                .load(imgDrawable)
                .apply(RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading).override(width, height))
            request.into(flagImage!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Sets up the question at currentIndex: hides the info panel with an animation, resets the
     * answer, buttons, flags and reward, loads the picture, builds the letter buttons and plays
     * the word audio.
     */
    private fun showNextQuestion() {

        // In topic mode an index past the end wraps to 0, with a fresh shuffle.
        if (!calledFromCourse) {
            if (currentIndex >= wordList!!.size) {
                currentIndex = 0
                Collections.shuffle(wordList)
            }
        }
        // Returns with nothing reset when the list is empty (0 > -1) or, in course mode, when the
        // index is past the last word.
        if (currentIndex > wordList!!.size - 1) return

        // The info panel zooms out over 300 ms and is set invisible only when the animation ends,
        // through a posted HideInfoTask.
        val yoyoInfo = YoYo.with(AppUtils.getZoomOutTechnique())
            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
            .interpolate(AccelerateDecelerateInterpolator())
            .delay(0)
            .duration(300)
            .repeat(0)
            .withListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    Handler().post(HideInfoTask(this@WordGameNewActivity))
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

        yoyoInfo.playOn(relInfo)

        relReward!!.visibility = View.INVISIBLE

        textAnswer!!.text = ""
        rewardPoints = 5

        // The word's picture is loaded at 200 by 200 into the listen button.
        AppUtils.loadCourseButtonImage(this, btnListen!!, wordList!![currentIndex].getImageName(), 200, 200)

        textAnswer!!.setTextColor(textColorDefault)
        // Restores the clear icon and re-enables the button, which a correct answer replaced with
        // a tick and disabled.
        loadImageIntoButton(btnClearAnswer!!, R.drawable.places_ic_clear, 0, 0)
        btnClearAnswer!!.isEnabled = true
        btnClearAnswer!!.visibility = View.INVISIBLE

        btnNext!!.text = "NEXT"
        btnNext!!.visibility = View.INVISIBLE

        getScore(this)

        isAudioPlaying = false
        isAnswered = false

        // Created on the first question and cleared afterwards, so the same list is reused.
        if (selectedButtons == null) {
            selectedButtons = ArrayList()
        } else {
            selectedButtons!!.clear()
        }

        // Words longer than 17 characters after trimming get 20 sp text; others get 25 sp.
        val fontSize = if (wordList!![currentIndex].getWord().trim().length > 17) 20f else 25f
        textAnswer!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        val word = wordList!![currentIndex]

        val letters = ArrayList<String>()
        // Every character of the word, spaces included, becomes its own button.
        for (i in 0 until word.getWord().length) letters.add(word.getWord()[i].toString())

        // fill up with random letters
        if (letters.size < 16) {
            // Example: a 4-letter word gets 12 random letters, for 16 buttons; words of 16 or more
            // characters get none.
            val randNum = 16 - letters.size

            for (i in 0 until randNum) {
                val img = Random().nextInt(alphabet.size - 1)
                letters.add(alphabet[img])
            }
        }
        // Shuffling mixes the word's letters with the fillers, so their order gives no hint.
        Collections.shuffle(letters)

        // Old buttons are removed before the new set is added.
        buttonsContainer!!.removeAllViews()
        for (i in letters.indices) addLetterButton(letters[i])

        playWordAudio(wordList!![currentIndex], false)
    }

    /**
     * Plays the current word again unless audio is already playing; errors are swallowed.
     */
    private fun replayAudio() {
        try {
            if (isAudioPlaying) return

            playWordAudio(wordList!![currentIndex], false)
        } catch (e: Exception) {
        }
    }

    /**
     * Appends the tapped letter to the answer, disables the button and checks for a match; any
     * exception is swallowed and the remaining steps are skipped.
     */
    private fun onLetterSelected(button: Button) {
        try {
            // Taps are ignored once the answer reaches 35 characters.
            if (textAnswer!!.text.toString().length >= 35) return
            textAnswer!!.setText("" + textAnswer!!.text + button.text)
            selectedButtons!!.add(button)

            btnClearAnswer!!.visibility = View.VISIBLE

            setButtonEnabled(button, false)

            val sentence = textAnswer!!.text.toString().trim()
            // Matching trims both sides and ignores case, so "Gato" matches a stored "gato ".
            if (sentence.equals(wordList!![currentIndex].getWord().trim(), ignoreCase = true)) {
                relInfo!!.setBackgroundResource(R.drawable.success_pane)
                // The info panel gets the success background and bounces in over 800 ms;
                // ShowInfoTask makes it visible as the animation starts, because showNextQuestion
                // left it invisible.
                val yoyoInfo = YoYo.with(Techniques.BounceInLeft)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .delay(0)
                    .duration(800)
                    .repeat(0)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            Handler().post(ShowInfoTask(this@WordGameNewActivity))
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                yoyoInfo.playOn(relInfo)
                textAnswer!!.setTextColor(textColorCorrect)
                loadImageIntoButton(btnClearAnswer!!, R.drawable.tick, 60, 60)
                // Disabling the clear button and all letters freezes the answer until Next loads
                // another question.
                btnClearAnswer!!.isEnabled = false
                setAllButtonsEnabled(false)
                btnNext!!.visibility = View.VISIBLE

                // Each correct word adds 5 to the score and 5 to the AppUtils progress.
                addScore(this, 5)
                if (calledFromCourse) {
                    // In a course whose id is above the stored vocab course value, the index of
                    // the solved word is stored, and onCreate resumes from it.
                    if (courseId > getVocabCourse(this)) setWordGame(this, currentIndex)
                }
                val current = AppUtils.getProgress()
                AppUtils.setProgress(current + 5)
                AppUtils.updateStars(this)
                isAnswered = true
                btnListen!!.isEnabled = true
                relReward!!.visibility = View.VISIBLE

                // player is reassigned for each sound; on the last course word, the clapping sound
                // below replaces the reference to this one.
                player = MediaPlayer.create(this.applicationContext, R.raw.worddone)
                AppUtils.playWhenPrepared(player!!)
                AppUtils.playTadaAnimation(findViewById(R.id.relReward))

                if (calledFromCourse) {
                    // last one
                    if (currentIndex >= wordList!!.size - 1) {
                        AppUtils.showConfetti(findViewById(R.id.viewKonfetti))

                        player = MediaPlayer.create(this, R.raw.clapping)
                        AppUtils.playWhenPrepared(player!!)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Dispatches clicks: back closes the activity, Next advances, the clear button removes a
     * letter, and the listen and picture buttons replay the audio.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.backbutton, R.id.relBack -> finish()

            R.id.btnNext -> {
                if (!calledFromCourse) {
                    // Topic mode wraps from the last word to index 0; showNextQuestion then shows
                    // that word without a new shuffle.
                    if (currentIndex >= wordList!!.size - 1) currentIndex = 0
                    else currentIndex++
                    showNextQuestion()
                } else {
                    // After the last course word, a course above the stored value is recorded as
                    // reached, and its scene and word-game indexes are reset to 0 before the
                    // activity closes.
                    if (currentIndex >= wordList!!.size - 1) {
                        if (courseId > getVocabCourse(this)) {
                            setVocabCourse(this, courseId)
                            setVocabCourseScene(this, 0)
                            setWordGame(this, 0)
                        }
                        finishSession()
                        return
                    }

                    currentIndex++
                    showNextQuestion()
                }
            }

            R.id.imgClearAnswer -> clearLastLetter()

            R.id.imgListen, R.id.imgQuestion -> replayAudio()

            else -> {}
        }
    }

    /**
     * Order matters: the extras decide the mode, and views are bound and the screen size computed
     * before showNextQuestion builds buttons; ads start last.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wordgame_new)

        topic = ""

        // Extras must be present or the !! throws; without called_from_course the activity runs in
        // topic mode.
        if (intent.extras!!.containsKey("called_from_course")) {
            calledFromCourse = intent.extras!!.getBoolean("called_from_course")
        }
        if (calledFromCourse) {
            courseId = intent.extras!!.getInt("course_id")
            courseTitle = intent.extras!!.getString("course_title")!!
        } else {
            topic = intent.extras!!.getString("Topic")!!
        }

        AppUtils.initStorage(this)

        screenSizeInches = computeScreenSizeInches()

        var typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)
        val title = findViewById<TextView>(R.id.form_title)
        title.typeface = typeface

        // The title is "Word and picture" for the "-" topic, the Topic title for other topics, and
        // the course_title extra in course mode.
        var topicTitle: String? = "Word and picture"
        if (!calledFromCourse) {
            if (!topic.equals("-", ignoreCase = true)) topicTitle = Topic.valueOf(topic).title
        } else {
            topicTitle = intent.extras!!.getString("course_title")
        }

        title.text = topicTitle

        val backButton = findViewById<ImageButton>(R.id.backbutton)
        backButton.setOnClickListener(this)

        val relBack = findViewById<RelativeLayout>(R.id.relBack)
        relBack.setOnClickListener(this)

        loadImageIntoView(findViewById(R.id.imgRewardIcon), R.drawable.favorite, 60, 60)
        relReward = findViewById(R.id.relReward)

        textScoreReward = findViewById(R.id.textReward)
        textScoreReward!!.text = "+5"

        btnNext = findViewById(R.id.btnNext)
        btnListen = findViewById(R.id.imgQuestion)
        btnClearAnswer = findViewById(R.id.imgClearAnswer)
        textAnswer = findViewById(R.id.txtAnswer)
        buttonsContainer = findViewById(R.id.flowButtons)
        relInfo = findViewById(R.id.relInfo)
        typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)
        val txtInfo = findViewById<TextView>(R.id.txtInfo)
        txtInfo.typeface = typeface
        // Kept hidden until a correct answer shows it.
        relInfo!!.visibility = View.INVISIBLE

        btnNext!!.setOnClickListener(this)
        btnListen!!.setOnClickListener(this)

        btnClearAnswer!!.setOnClickListener(this)
        btnClearAnswer!!.visibility = View.INVISIBLE

        currentIndex = 0
        // A course whose id is above the stored vocab course value resumes from the saved
        // word-game index; otherwise play starts at 0.
        if (calledFromCourse) {
            if (courseId > getVocabCourse(this))
                currentIndex = getWordGame(this)
        }

        btnPlayAudio = findViewById(R.id.imgListen)
        btnPlayAudio!!.setOnClickListener(this)

        if (!calledFromCourse) {
            wordList = AppUtils.loadTopicWords(this, topic)
            // Topic words start in random order; course words keep the order they are returned in.
            if (wordList != null) Collections.shuffle(wordList)
        } else {
            wordList = AppUtils.getCourseWords(this, courseId)
        }

        showNextQuestion()
        initAds()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Errors from destroying the banner are ignored.
            adView?.destroy() //release resources
        } catch (ignored: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes the banner along with the activity lifecycle.
        if (adView != null) adView!!.pause()
    }

    override fun onResume() {
        super.onResume()
        if (adView != null) adView!!.resume()
    }
}
