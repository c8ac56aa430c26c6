/*
 * Runs a timed picture quiz in which each round plays a word's audio and shows four pictures, one
 * of them correct. onCreate loads the words from a topic or a course, pads a course pool smaller
 * than four, shuffles the words and prebuilds one QuizChoices per word. nextQuestion then steps
 * currentIndex through that list, restarting the countdown and tagging the correct button each
 * round. A correct tap scores points, cancels the timer and advances after a 1.5 s pause, while a
 * timeout advances at once. After the last round, course mode passes only if every round was
 * answered correctly and otherwise offers a rebuilt retry. Topic mode always shows the success
 * pane.
 */
package com.norvotia.learnspanish

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.dialogs.Topic
import app.dialogs.TypefaceCache
import app.dialogs.QuizChoices
import app.dialogs.VocabWord
import app.dialogs.ElearningPrefsKt.addScore
import app.dialogs.ElearningPrefsKt.getScore
import app.dialogs.ElearningPrefsKt.getVocabCourse
import app.dialogs.ElearningPrefsKt.setVocabCourseScene
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import nl.dionsegijn.konfetti.KonfettiView
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

class GameMediumActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Holds the topic name from the "Topic" extra and stays empty in course mode. The value "-"
     * selects the generic "Medium" title, and any other value must name a Topic constant.
     */
    private var topicStr: String = ""
    private var infoText: TextView? = null
    private var timerFinished: Boolean = false
    private var timer: CountDownTimer? = null
    /**
     * The 12000 value lasts only until onCreate sets three minutes, which is before the timer is
     * built from it.
     */
    private var timeLimitMs = 12000

    private var fromCourse      =  false
    private var courseId        =  0

    /**
     * Set only in course mode when the course pool had fewer than four words and got repeated
     * entries. It switches choice building to buildChoicesUnfiltered.
     */
    private var padded: Boolean = false

    /**
     * Holds the words asked, one round per entry, in the order left by the last shuffle. Its size
     * sets the number of rounds.
     */
    private var dataQuestions : ArrayList<VocabWord>? = null

    /* interactivity */
    private var scoreText   : TextView? = null
    private var relInfo     : RelativeLayout? = null
    private var btnListen   : ImageButton? = null
    private var imgPic1     : ImageButton? = null
    private var imgPic2     : ImageButton? = null
    private var imgPic3     : ImageButton? = null
    private var imgPic4     : ImageButton? = null
    private var imgLionBaby : ImageView? = null
    private var imgLionBaby2: ImageView? = null

    private var progressBar: ProgressBar? = null

    /* dialog choices */
    private var questionItems   : ArrayList<QuizChoices>? = null
    /**
     * Written only while choices are built, so after building it holds the last word of the list.
     * Rounds read their answer from questionItems instead.
     */
    private var currentWord     : VocabWord? = null
    /**
     * Holds -1 before the first round so that the first nextQuestion call moves it to 0. It always
     * indexes questionItems.
     */
    private var currentIndex    = 0

    /* state */
    private var correctCount    = 0
    /**
     * Set by the first correct tap of a round and cleared by nextQuestion. It blocks further
     * correct taps during the pause before advancing.
     */
    private var roundAnswered   = false

    /* word pool the picture choices are drawn from */
    private var distractorPool  : ArrayList<VocabWord>? = null

    /* ----- Course Result Pane ----- */
    private var relCourseResult : RelativeLayout? = null
    /**
     * Its action depends on mode and outcome, as routed in onClick.
     */
    private var btnCourseNext   : Button? = null
    /* ----- Course State ----- */
    private var allCorrect: Boolean = false
    private var courseTitle: String = ""

    /**
     * Cancelling the timer here keeps onFinish from calling nextQuestion on a destroyed screen.
     * Failures while releasing are ignored.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Prevent memory leaks by stopping timers and the ad view
        try {
            timer?.cancel()
            adView?.destroy()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Mirrors the remaining time on progressBar, whose max equals the full duration. For example,
     * with 180000 ms the bar starts full and drops by 100 every 100 ms tick. The bar must already
     * be bound when the timer is built, because init dereferences it.
     */
    private inner class ProgressCountDownTimer(millisInFuture: Long, millisInInterval: Long) : CountDownTimer(millisInFuture, millisInInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // 180000 ms fits easily in an Int, so the conversion loses nothing.
            progressBar!!.progress = millisUntilFinished.toInt()
        }
        override fun onFinish() {
            try {
                // A finish arriving while the activity is closing does nothing, so no new round
                // starts.
                if (isFinishing)
                    return
                progressBar!!.progress = 0

                // An expired round counts as unanswered and simply advances.
                if (!timerFinished)
                    onTimeUp()
            } catch (e: Exception) {
            }
        }

        /**
         * Runs at construction, so the bar is already full before the first start.
         */
        init {
            progressBar!!.max = millisInFuture.toInt()
            progressBar!!.progress = millisInFuture.toInt()
        }
    }

    /**
     * At 100 ms, a three-minute round gives about 1800 ticks.
     */
    private val tickIntervalMs = 100

    /**
     * The intent must carry extras; otherwise the !! calls throw. Course mode needs "course_id"
     * and "course_title", while topic mode needs "Topic".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_medium)

        topicStr = ""
        // Without the key, fromCourse stays false and topic mode is used.
        if (intent.extras!!.containsKey("called_from_course")) {
            fromCourse = intent.extras!!.getBoolean("called_from_course")
        }
        if (fromCourse) {
            //course
            courseId = intent.extras!!.getInt("course_id")
            courseTitle = intent.extras!!.getString("course_title")!!
        } else {
            //topic
            topicStr = intent.extras!!.getString("Topic")!!
        }

        // Each round gets the full three minutes, because nextQuestion restarts the timer.
        timeLimitMs = 3 * 60 * 1000 //3 minutes

        /* find views */
        scoreText = findViewById(R.id.score)
        scoreText!!.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this@GameMediumActivity)
        infoText = findViewById(R.id.txtInfo1)
        infoText!!.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this@GameMediumActivity)
        btnListen = findViewById(R.id.btnListen)
        imgPic1 = findViewById(R.id.imgPic1)
        imgPic2 = findViewById(R.id.imgPic2)
        imgPic3 = findViewById(R.id.imgPic3)
        imgPic4 = findViewById(R.id.imgPic4)
        progressBar = findViewById(R.id.progressBar)
        relInfo = findViewById(R.id.relInfo)
        imgLionBaby = findViewById(R.id.imgLionBaby)
        imgLionBaby2 = findViewById(R.id.imgLionBaby2)

        // back arrow click
        findViewById<View>(R.id.backbutton)
            .setOnClickListener(this)

        (findViewById<View>(R.id.relBack) as RelativeLayout)
            .setOnClickListener(this)

        // set header title
        val formTitle = findViewById<View>(R.id.form_title) as TextView
        formTitle.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this@GameMediumActivity)
        // Topic.valueOf throws IllegalArgumentException if topicStr is not a constant name.
        val levelTitle = if (!fromCourse)
            if (!topicStr.equals("-", ignoreCase = true))
                Topic.valueOf(topicStr).title
            else
                "Medium"
        else {
            val course = intent.extras!!.getString("course_title")
            "$course"
        }
        formTitle.text = levelTitle

        /* wire click listeners */
        btnListen!!.setOnClickListener { v -> imgListen_Click(v) }
        imgPic1!!.setOnClickListener { v -> imgPic_Click(v) }
        imgPic2!!.setOnClickListener { v -> imgPic_Click(v) }
        imgPic3!!.setOnClickListener { v -> imgPic_Click(v) }
        imgPic4!!.setOnClickListener { v -> imgPic_Click(v) }

        /* ----- Bind Course-Result UI ----- */
        bindCourseResultViews()

        /* state */
        currentIndex = -1
        correctCount = 0
        roundAnswered = false
        allCorrect = false

        if (!fromCourse) {
            // Pool and question list are each filled by their own call, one for distractors and
            // one for the asked words.
            distractorPool = AppUtils.loadTopicWords(this, topicStr)
            dataQuestions = AppUtils.loadTopicWords(this, topicStr)
        } else {
            distractorPool = AppUtils.getCourseWords(this@GameMediumActivity, courseId)
            dataQuestions = AppUtils.getCourseWords(this@GameMediumActivity, courseId)

            distractorPool = AppUtils.getCourseWords(this@GameMediumActivity, courseId)
            dataQuestions = AppUtils.getCourseWords(this@GameMediumActivity, courseId)

            padded = false
            // Picture rounds need four choices, so words are repeated from dataQuestions, wrapping
            // around, until the pool holds four. For example, a one-word course needs 3 more:
            // index 0 is added, then wraps back to 0 twice, giving four copies of that word.
            if (distractorPool!!.size < 4) {
                padded = true
                var needed = 4 - distractorPool!!.size
                var indexToRepeat = 0
                while (needed > 0) {
                    val repeatWord = dataQuestions!![indexToRepeat]
                    distractorPool!!.add(repeatWord)
                    indexToRepeat += 1
                    if (indexToRepeat >= dataQuestions!!.size)
                        indexToRepeat = 0
                    needed -= 1
                }
            }

        }
        //build fixed choices for each word
        questionItems = ArrayList()

        // The question order is shuffled once here. The pool is shuffled again for each word, so
        // each round's picture set differs.
        Collections.shuffle(dataQuestions)
        for (i in 0 until dataQuestions!!.size) {

            Collections.shuffle(distractorPool)

            //question are shuffled, and so answers..
            currentWord = dataQuestions!![i]

            //build choices fixed for this word
            val choices = QuizChoices()
            // A padded pool contains duplicates, so the unfiltered builder is used for it.
            if (fromCourse && padded)
                choices.buildChoicesUnfiltered(4, distractorPool, currentWord)
            else
                choices.buildChoices(4, distractorPool, currentWord)
            questionItems!!.add(choices)

        }

        // The timer must exist before nextQuestion, which starts it.
        timer = ProgressCountDownTimer(timeLimitMs.toLong(), tickIntervalMs.toLong())
        updateScore()
        nextQuestion()

        loadAd()
    }

    /**
     * Hides the result pane until a game ends and routes its button through onClick.
     */
    private fun bindCourseResultViews() {
        relCourseResult = findViewById(R.id.relCourseResult)
        relCourseResult!!.visibility = View.INVISIBLE

        (findViewById<View>(R.id.textLargeMsg) as TextView).typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this@GameMediumActivity)
        (findViewById<View>(R.id.textSmallMsg) as TextView).typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this@GameMediumActivity)

        btnCourseNext = findViewById(R.id.btnCourseNext)
        btnCourseNext!!.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this@GameMediumActivity)

        btnCourseNext!!.setOnClickListener(this)
    }

    /** Show either the success ("CONTINUE") or the failure ("Try again") pane. */
    private fun showCourseResult( success: Boolean) {

        // Makes the result pane visible for both outcomes, and nextQuestion hides it again.
        relCourseResult!!.visibility = View.VISIBLE

        if (success) {

            AppUtils.loadResourceImage(this@GameMediumActivity, findViewById<ImageView>(R.id.imgCourseResult),
                R.drawable.wincup, 200, 200)

            // On success, the button stays hidden and bounces in after 3 s. On failure it is never
            // hidden, so it shows at once.
            btnCourseNext!!.visibility = View.INVISIBLE
            btnCourseNext!!.setBackgroundResource(R.drawable.button_bgr_green)
            btnCourseNext!!.text = "CONTINUE"

            Handler().postDelayed({
                YoYo.with( Techniques.BounceInDown )
                    .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                    .interpolate( AccelerateDecelerateInterpolator() )
                    .delay( 0 )
                    .duration( 1000 )
                    .repeat( 0 )
                    .onStart { btnCourseNext!!.visibility = View.VISIBLE }
                    .playOn( btnCourseNext )
            }, 3000)

            (findViewById<View>(R.id.textLargeMsg) as TextView).text = "WELL-DONE"
            (findViewById<View>(R.id.textSmallMsg) as TextView).text = ""
            (findViewById<View>(R.id.textLargeMsg) as TextView).setTextColor(Color.rgb(46,198,70))

            AppUtils.playSound(this@GameMediumActivity, R.raw.clapping)

            // Sets the stored course scene to 1 only when this course's id is greater than the
            // value getVocabCourse returns.
            val courseNr = getVocabCourse(this@GameMediumActivity)
            if (courseId > courseNr)
                setVocabCourseScene(this@GameMediumActivity, 1)

            var konfettiView = findViewById<KonfettiView>(R.id.viewKonfetti)
            AppUtils.showConfetti(konfettiView)

        } else {

            AppUtils.loadResourceImage(this@GameMediumActivity, findViewById<ImageView>(R.id.imgCourseResult),
                R.drawable.wrongface, 200, 200)

            btnCourseNext!!.setBackgroundResource(R.drawable.button_bgr_red)
            btnCourseNext!!.text = "Try again"

            (findViewById<View>(R.id.textLargeMsg) as TextView).text = "FAIL"
            (findViewById<View>(R.id.textSmallMsg) as TextView).text = "You have to pass all words"
            (findViewById<View>(R.id.textLargeMsg) as TextView).setTextColor(Color.rgb(215, 20, 27))

            AppUtils.playSound(this@GameMediumActivity, R.raw.fail)

        }

        // The result image bounces in for both outcomes.
        YoYo.with( Techniques.BounceIn )
            .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
            .interpolate( AccelerateDecelerateInterpolator() )
            .delay( 0 )
            .duration( 700 )
            .repeat( 0 )
            .playOn(findViewById<ImageView>(R.id.imgCourseResult))
    }

    /* -------------------------------------------------------------------- */
    /*  Round Logic                                                         */
    /* -------------------------------------------------------------------- */
    private fun loadPictureOptions() {

        // Expects each QuizChoices at currentIndex to hold at least four choices. Entries 0 to 3
        // map to the four buttons in order.
        AppUtils.loadCourseButtonImage(this@GameMediumActivity, imgPic1, questionItems!![currentIndex].getChoices()!![0].getImageName(), 180, 180)
        AppUtils.loadCourseButtonImage(this@GameMediumActivity, imgPic2, questionItems!![currentIndex].getChoices()!![1].getImageName(), 180, 180)
        AppUtils.loadCourseButtonImage(this@GameMediumActivity, imgPic3, questionItems!![currentIndex].getChoices()!![2].getImageName(), 180, 180)
        AppUtils.loadCourseButtonImage(this@GameMediumActivity, imgPic4, questionItems!![currentIndex].getChoices()!![3].getImageName(), 180, 180)

        // Clears the green or red tints left by taps in the previous round.
        imgPic1?.setBackgroundColor(Color.TRANSPARENT)
        imgPic2?.setBackgroundColor(Color.TRANSPARENT)
        imgPic3?.setBackgroundColor(Color.TRANSPARENT)
        imgPic4?.setBackgroundColor(Color.TRANSPARENT)

        (imgPic1 as View).tag = "0"
        (imgPic2 as View).tag = "0"
        (imgPic3 as View).tag = "0"
        (imgPic4 as View).tag = "0"

        // mark the button that shows the answer of this question
        if (questionItems!![currentIndex].getChoices()!![0].word.lowercase(Locale.getDefault()).equals(questionItems!![currentIndex].answer!!.word.lowercase(Locale.getDefault()),
                ignoreCase = true))
            (imgPic1 as View).tag = "1"
        else if (questionItems!![currentIndex].getChoices()!![1].word.lowercase(Locale.getDefault()).equals(questionItems!![currentIndex].answer!!.word.lowercase(Locale.getDefault()),
                ignoreCase = true))
            (imgPic2 as View).tag = "1"
        else if (questionItems!![currentIndex].getChoices()!![2].word.lowercase(Locale.getDefault()).equals(questionItems!![currentIndex].answer!!.word.lowercase(Locale.getDefault()),
                ignoreCase = true))
            (imgPic3 as View).tag = "1"
        else if (questionItems!![currentIndex].getChoices()!![3].word.lowercase(Locale.getDefault()).equals(questionItems!![currentIndex].answer!!.word.lowercase(Locale.getDefault()),
                ignoreCase = true))
            (imgPic4 as View).tag = "1"

    }

    /**
     * The pane codes are 0, 1 and 2. With show true and any other code, only the text and
     * visibility change. With show false, pane and captionStr are ignored.
     */
    private fun showInfoPane(pane: Int, show: Boolean, captionStr: String) {
        //0=success, 1=fail, 2=instruction
        if (show) {

            infoText!!.text = captionStr
            relInfo!!.visibility = View.VISIBLE

            when (pane) {
                0 -> {
                    relInfo!!.setBackgroundResource(R.drawable.success_pane)
                    YoYo.with(AppUtils.getZoomInTechnique())
                        .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                        .interpolate(AccelerateDecelerateInterpolator())
                        .delay(0)
                        .duration(700)
                        .repeat(0)
                        .playOn(relInfo)
                }
                1 -> {
                    relInfo!!.setBackgroundResource(R.drawable.wrong_pane)
                    YoYo.with(AppUtils.getZoomInTechnique())
                        .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                        .interpolate(AccelerateDecelerateInterpolator())
                        .delay(0)
                        .duration(700)
                        .repeat(0)
                        .playOn(relInfo)
                }
                2 -> {
                    relInfo!!.setBackgroundResource(R.drawable.info_pane)
                    YoYo.with(AppUtils.getZoomInTechnique())
                        .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                        .interpolate(AccelerateDecelerateInterpolator())
                        .delay(0)
                        .duration(700)
                        .repeat(0)
                        .playOn(relInfo)
                }
            }
        } else {
            // Slides the pane out, and only at the end of the animation posts the switch to
            // INVISIBLE.
            YoYo.with(AppUtils.getSlideOutTechnique())
                .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(0)
                .duration(400)
                .repeat(0)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {

                        val handler = Handler()
                        handler.post { relInfo!!.visibility = View.INVISIBLE }
                    }
                })
                .playOn(relInfo)
        }
    }

    /** Advance to the next round, or show the course result after the last one. */
    private fun nextQuestion() {

        // Hiding the result pane here also covers rebuildRound, which restarts through this
        // method.
        relCourseResult!!.visibility = View.INVISIBLE //prevent that is animation waits

        imgLionBaby?.visibility = View.VISIBLE
        imgLionBaby2?.visibility = View.INVISIBLE
        // With 5 items, rounds run while currentIndex goes from -1 up to 3 and then becomes 4. The
        // next call finds 4 and not less than 4, so it ends the game.
        if (currentIndex < questionItems!!.size - 1)
        {
            //reset roundAnswered
            roundAnswered = false
            showInfoPane(-1, false, "")
            // The instruction appears 500 ms later, after the 400 ms slide-out has finished.
            Handler().postDelayed({ showInfoPane(2, true, "Which image is correct?") }, 500)

            // The index advances before the timer and pictures, so loadPictureOptions and the
            // audio use the new round.
            currentIndex++

            timer!!.start()

            // put the images and their values
            loadPictureOptions()

            //listen
            Thread { playAudioAfterDelay() }.start()
        } else
        {
            // Topic mode has no pass condition, so finishing always counts as success.
            if (!fromCourse)
                onAllRoundsDone()
            else {
                // Starts as true and turns false for any round not flagged by a correct pick, for
                // example a round that timed out.
                allCorrect = true
                for (choices in questionItems!!) {
                   if (!choices.isShuffled())
                       allCorrect = false
                }
                showCourseResult( allCorrect )
                return
            }
        }
    }

    /**
     * Runs on a background thread, so the one-second sleep does not block the UI. The speaking
     * itself is moved back to the UI thread.
     */
    private fun playAudioAfterDelay() {
        try {
            Thread.sleep(1000) // Brief pause before playing audio
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        runOnUiThread { playWordAudio() }
    }

    /**
     * Reads currentIndex when it runs, so it speaks the current round's answer.
     */
    private fun playWordAudio() {
        val currentWord = questionItems!![currentIndex].answer
        AppUtils.speakWord(this@GameMediumActivity, currentWord!!,null)
    }

    /**
     * A timeout leaves the round's flag unset, which fails a course run.
     */
    private fun onTimeUp() {
        nextQuestion()
    }

    /**
     * Shows the stored total from getScore, not correctCount.
     */
    private fun updateScore() {
        scoreText!!.text = getScore(this).toString()
    }

    private fun onAllRoundsDone() {
        showCourseResult(true)
    }

    /**
     * Runs on a background thread started by a correct pick. The 1.5 s pause lets the success pane
     * and confetti show before the next round.
     */
    private fun advanceAfterDelay() {
        try {
            Thread.sleep(1500) // Wait before advancing to the next question
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // Nothing advances once the screen is left during the pause, so no timer is restarted.
        runOnUiThread { if (!isFinishing && !isDestroyed) nextQuestion() }
    }

    /**
     * NO_HISTORY keeps PicturePickActivity off the back stack once the user leaves it. The course
     * extras are passed through unchanged.
     */
    private fun openPicturePick() {
        val intent = Intent(this@GameMediumActivity, PicturePickActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.putExtra("called_from_course", true)
        intent.putExtra("course_id", courseId)
        intent.putExtra("course_title", courseTitle)
        startActivity(intent)
    }

    private fun exitActivity() {
        finish()
    }

    override fun onBackPressed() {
        exitActivity()
    }

    /* -------------------------------------------------------------------- */
    /*  Listener clicks                                                     */
    /* -------------------------------------------------------------------- */
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.relBack, R.id.backbutton -> exitActivity()
            // Outside course mode the button only closes the screen. In course mode, a pass opens
            // the picture game and a fail rebuilds all rounds here.
            R.id.btnCourseNext -> if (!fromCourse) exitActivity() else if (allCorrect) openPicturePick() else rebuildRound()
            else -> {}
        }
    }

    /**
     * Replays the current answer. Any failure is ignored.
     */
    fun imgListen_Click(v: View) {
        try {
            val word = questionItems!![currentIndex].answer
            AppUtils.speakWord(this@GameMediumActivity, word!!,null)
        } catch (e: Exception) {
        }
    }
    fun imgPic_Click(v: View) {
        try {

            // Tag "1" marks the correct picture. A wrong pick only tints the button and plays a
            // sound, so the timer keeps running and the player may pick again. Once the correct
            // picture is picked, roundAnswered ignores further correct picks until nextQuestion.
            if ((v as View).tag.toString().equals("1", ignoreCase = true)) {
                // Wrong picks are not guarded by roundAnswered, so they still tint and sound
                // during the pause.
                if (roundAnswered) return
                roundAnswered = true
                       imgLionBaby?.visibility = View.INVISIBLE
                       imgLionBaby2?.visibility = View.VISIBLE

                YoYo.with(Techniques.Swing)
                    .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .delay(0)
                    .duration(700)
                    .repeat(0)
                    .playOn(imgLionBaby2)

                // The green tint stays until loadPictureOptions clears it in the next round.
                v.setBackgroundColor(Color.rgb(181, 255, 190))
                val konfettiView = findViewById<KonfettiView>(R.id.viewKonfetti)
                AppUtils.showConfettiAtView(this@GameMediumActivity,konfettiView,v)

                AppUtils.playSound(this@GameMediumActivity, R.raw.correct)
                correctCount++
                addScore(this@GameMediumActivity, 3)

                // Adds the same 3 points to the progress counter, and updateStars then reflects
                // it.
                AppUtils.setProgress(AppUtils.getProgress() + 3)
                AppUtils.updateStars(this@GameMediumActivity)

                // show the answer in the info pane
                val word = questionItems!![currentIndex].answer
                showInfoPane(0, true, word!!.word)

                if (fromCourse)
                    // This flag is what nextQuestion later checks to decide allCorrect.
                    questionItems!![currentIndex].setShuffled(true)

                // Cancelling stops onFinish from advancing as well, so the round advances only
                // once, through advanceAfterDelay.
                timer!!.cancel()

                updateScore()
                //Post on background thread
                Thread { advanceAfterDelay() }.start()
            } else {
                v.setBackgroundColor(Color.rgb(255, 198, 192))
                AppUtils.playSound(this@GameMediumActivity, R.raw.piano_do2)
            }

        } catch (e: Exception) {
        }
    }

    /* ----------------------------------------------------------------------- */
    /*  Rebuild a fresh round (uses the same logic as onCreate)                */
    /* ----------------------------------------------------------------------- */
    private fun rebuildRound() {
        currentIndex = -1
        correctCount = 0
        roundAnswered = false
        allCorrect = false

        // Stops any running countdown. nextQuestion starts it again for the first rebuilt round.
        timer!!.cancel()

        //build fixed choices for each word
        Collections.shuffle(dataQuestions)
        questionItems!!.clear()
        for (i in 0 until dataQuestions!!.size) {

            Collections.shuffle(distractorPool)

            //question are shuffled, and so answers..
            currentWord = dataQuestions!![i]

            //build choices fixed for this word
            val choices = QuizChoices()
            if (fromCourse && padded)
                choices.buildChoicesUnfiltered(4, distractorPool, currentWord)
            else
                choices.buildChoices(4, distractorPool, currentWord)
            questionItems!!.add(choices)
        }
        // With currentIndex at -1, this starts the first rebuilt round.
        nextQuestion()
    }

    // admob banner
    private var adView: AdView? = null

    /**
     * Builds a banner, adds it to the container, sets its size and then requests an ad. The
     * listener hides the banner on failure. NoClassDefFoundError is an Error, not an Exception, so
     * it needs its own catch.
     */
    private fun loadAd() {
        try {
            val mainLayout = findViewById<View>(R.id.adViewContainerMain) as LinearLayout

            // Create an ad.

            adView = AdView(this@GameMediumActivity)
            adView!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"

            adView!!.adListener = object : AdListener() {

                override fun onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adView!!.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Code to be executed when an ad request fails.
                    adView!!.visibility = View.GONE
                }
            }


            adView!!.visibility = View.VISIBLE
            mainLayout.addView(adView)

            // Start loading the ad in the background.
            val adRequest = AdRequest.Builder().build()
            // The size is set before loadAd, which needs it.
            adView!!.setAdSize(AppUtils.getAdSize(this@GameMediumActivity))
            adView!!.loadAd(adRequest)
        } catch (ex: NoClassDefFoundError) {
            adView?.visibility = View.GONE
        } catch (ex: java.lang.Exception) {
            adView?.visibility = View.GONE
        }
    }

}
