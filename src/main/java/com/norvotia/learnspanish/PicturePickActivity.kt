/*
 * Runs a picture quiz in which each question shows a word and nine picture buttons, and the
 * learner taps the picture whose word matches. onCreate loads a word pool and a question list,
 * either for a topic or for a course, and builds one QuizChoices per question. It then calls
 * advanceToNextQuestion, which walks currentIndex from -1 through quizzes and, past the last one,
 * shows the result panel. A correct tap scores, locks the buttons and advances three seconds
 * later, while the nextWord button advances through a chain of animations ending in
 * advanceFromHandler. In course mode each quiz must be marked by a correct tap to pass, and the
 * result button then either opens the memory screen or replays the round through startRound.
 */
package com.norvotia.learnspanish

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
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

import app.dialogs.AppRater
import app.dialogs.QuizChoices
import app.dialogs.Topic
import app.dialogs.TypefaceCache
import app.dialogs.VocabWord
import app.dialogs.ElearningPrefsKt.addScore
import app.dialogs.GlideExtensionsKt.getRequestManager
import app.dialogs.ElearningPrefsKt.getScore
import app.dialogs.ElearningPrefsKt.getVocabCourse
import app.dialogs.ElearningPrefsKt.setVocabCourseScene

import com.bumptech.glide.RequestBuilder
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

import nl.dionsegijn.konfetti.KonfettiView

import com.bumptech.glide.request.RequestOptions

class PicturePickActivity : AppCompatActivity(), View.OnClickListener {
    private var adView: AdView? = null
    private lateinit var topicStr: String
    private lateinit var wordText: TextView
    private lateinit var scoreText: TextView
    /**
     * Words that the nine choices of each question are drawn from. In course mode it is padded up
     * to nine entries when the course has fewer.
     */
    private lateinit var pool: java.util.ArrayList<VocabWord>
    /**
     * Words asked, in shuffled order; quizzes holds one QuizChoices per entry, in the same order.
     */
    private lateinit var questions: java.util.ArrayList<VocabWord>
    private lateinit var quizzes: java.util.ArrayList<QuizChoices>
    private lateinit var currentWord: VocabWord
    /**
     * Index into quizzes of the question on screen. It is -1 before the first question, so the
     * increment in advanceToNextQuestion shows index 0.
     */
    private var currentIndex = 0
    private var solved = false
    /**
     * Correct taps in this round; startRound resets it, and in topic mode the seventh one requests
     * an app review.
     */
    private var correctCount = 0
    private lateinit var correctText: TextView
    private lateinit var imgPic1: ImageButton
    private lateinit var imgPic2: ImageButton
    private lateinit var imgPic3: ImageButton
    private lateinit var imgPic4: ImageButton
    private lateinit var imgPic5: ImageButton
    private lateinit var imgPic6: ImageButton
    private lateinit var imgPic7: ImageButton
    private lateinit var imgPic8: ImageButton
    private lateinit var imgPic9: ImageButton
    private lateinit var progressBar: ProgressBar
    private lateinit var overlayLayout: RelativeLayout
    private lateinit var star1: ImageView
    private lateinit var marqueeText: TextView
    private var fromCourseFlag = false
    private var handler1: Handler? = null
    private var handler2: Handler? = null
    private var handler3: Handler? = null
    /**
     * Set from the called_from_course extra; it switches the word source, the result handling, and
     * whether passes are tracked per question.
     */
    private var fromCourse = false
    private var courseId = 0
    private lateinit var courseResultLayout: RelativeLayout
    private lateinit var nextButton: Button
    /**
     * Outcome of the last finished round; btnCourseNext reads it to choose between leaving and
     * replaying the round.
     */
    private var allPassed = false
    /**
     * True when a course had fewer than nine words and the pool was filled with repeats; it
     * selects the unfiltered choice builder.
     */
    private var padded = false
    private lateinit var courseTitle: String
    private var timeLimit = 10000
    private val progressMax = 100
    /**
     * Fades all nine buttons; answer_click then restores the tapped one to full alpha so that only
     * the correct pick stands out.
     */
    private fun dimChoices() {
        imgPic1.alpha = 0.4f
        imgPic2.alpha = 0.4f
        imgPic3.alpha = 0.4f
        imgPic4.alpha = 0.4f
        imgPic5.alpha = 0.4f
        imgPic6.alpha = 0.4f
        imgPic7.alpha = 0.4f
        imgPic8.alpha = 0.4f
        imgPic9.alpha = 0.4f
    }

    /**
     * Clears all pending callbacks and messages from whichever of the three handlers exist; a null
     * handler is skipped and any exception is swallowed.
     */
    private fun removeHandlerCallbacks() {
        try {
            handler1?.removeCallbacksAndMessages(null)
            handler2?.removeCallbacksAndMessages(null)
            handler3?.removeCallbacksAndMessages(null)
        } catch (ex: Exception) {
        }
    }

    /**
     * Locks every choice after a correct pick, so no further tap counts before the delayed
     * advance; alpha stays as dimChoices left it.
     */
    private fun disableChoices() {
        imgPic1.isEnabled = false
        imgPic2.isEnabled = false
        imgPic3.isEnabled = false
        imgPic4.isEnabled = false
        imgPic5.isEnabled = false
        imgPic6.isEnabled = false
        imgPic7.isEnabled = false
        imgPic8.isEnabled = false
        imgPic9.isEnabled = false
    }

    /**
     * Unlocks and fully shows all nine choices; advanceToNextQuestion calls it before every
     * question and before the result panel.
     */
    private fun enableChoices() {
        imgPic1.isEnabled = true
        imgPic2.isEnabled = true
        imgPic3.isEnabled = true
        imgPic4.isEnabled = true
        imgPic5.isEnabled = true
        imgPic6.isEnabled = true
        imgPic7.isEnabled = true
        imgPic8.isEnabled = true
        imgPic9.isEnabled = true
        imgPic1.alpha = 1.0f
        imgPic2.alpha = 1.0f
        imgPic3.alpha = 1.0f
        imgPic4.alpha = 1.0f
        imgPic5.alpha = 1.0f
        imgPic6.alpha = 1.0f
        imgPic7.alpha = 1.0f
        imgPic8.alpha = 1.0f
        imgPic9.alpha = 1.0f
    }

    private fun exitScreen() {
        finish()
    }

    /**
     * Adds a banner to its container and loads it; the view stays visible unless the listener
     * hides it on a load failure. Any Exception, and also NoClassDefFoundError, which is an Error
     * rather than an Exception, hides the banner instead of crashing the screen.
     */
    private fun loadBannerAd() {
        try {
            val adContainer = findViewById<LinearLayout>(R.id.adViewContainerMain)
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
            adContainer.addView(adView)
            val adRequest = AdRequest.Builder().build()
            // The ads SDK requires the size to be set before loadAd is called.
            adView!!.setAdSize(AppUtils.getAdSize(this))
            adView!!.loadAd(adRequest)
        } catch (e: NoClassDefFoundError) {
            adView?.visibility = View.GONE
        } catch (e: Exception) {
            adView?.visibility = View.GONE
        }
    }

    /**
     * Runs after a passed round. Topic mode just closes; course mode opens the memory exercise for
     * the same course with six words. FLAG_ACTIVITY_NO_HISTORY keeps that new screen out of the
     * history stack once the user leaves it, and this activity is not finished here.
     */
    private fun launchMemoryOrFinish() {
        if (!fromCourse) {
            finish()
            return
        }
        val intent = Intent(this@PicturePickActivity, PictureMemoryActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.putExtra("called_from_course", true)
        intent.putExtra("course_id", courseId)
        intent.putExtra("words_count", 6)
        intent.putExtra("course_title", courseTitle)
        startActivity(intent)
    }

    /**
     * Shows the next question, or the result panel once the last one is done. With currentIndex at
     * -1 and five quizzes, successive calls show indices 0 to 4; the sixth call finds 4 == size -
     * 1 and goes to the result. With no quizzes, the first call goes straight to the result.
     */
    private fun advanceToNextQuestion() {
        // The card, the choices and both overlays are reset on every call, whether a question or
        // the result follows.
        findViewById<View>(R.id.cardView).visibility = View.VISIBLE
        enableChoices()
        overlayLayout.visibility = View.INVISIBLE
        courseResultLayout.visibility = View.INVISIBLE
        if (currentIndex < quizzes.size - 1) {
            solved = false
            ++currentIndex
            showQuestion()
        } else {
            // Topic mode always counts as passed. Course mode passes only if every quiz was marked
            // by a correct tap, so a question skipped with nextWord fails the round.
            allPassed = true
            if (!fromCourse) {
                showCourseResult(true)
            } else {
                var q: QuizChoices
                for (i in quizzes.indices) {
                    q = quizzes[i]
                    if (!q.isShuffled) allPassed = false
                }
                showCourseResult(allPassed)
            }
        }
    }

    /**
     * Runs when nextWord is pressed. It zooms correctText out over 300 ms, then after the same 300
     * ms starts the coin bonus slide, whose listener reveals the bonus and advances when the slide
     * ends. A question left this way is not marked passed, and exceptions are ignored.
     */
    private fun playNextWordAnimation() {
        try {
            YoYo.with(AppUtils.getZoomOutTechnique())
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(0)
                .duration(300.toLong())
                .repeat(0)
                .playOn(correctText)
            Handler().postDelayed({ startCoinBonusAnimation(this@PicturePickActivity) }, 300.toLong())
        } catch (ex: Exception) {
        }
    }

    /**
     * Replays the round after a failed result. It resets the counters, reshuffles the questions
     * and rebuilds every quiz as onCreate does, reusing the pool and padded state already set.
     * Setting currentIndex to -1 makes advanceToNextQuestion show the first quiz.
     */
    private fun startRound() {
        correctCount = 0
        currentIndex = -1
        allPassed = false
        updateScore()
        Collections.shuffle(questions)
        quizzes.clear()
        val qLen = questions.size
        for (j in 0 until qLen) {
            // Reshuffling the pool before each build gives every question a different draw of
            // choices.
            Collections.shuffle(pool)
            currentWord = questions[j]
            val q = QuizChoices()
            // Nine choices are built, one per button. The unfiltered builder is used only for a
            // padded course pool, which holds repeated words.
            if (!fromCourse || !padded) q.buildChoices(9, pool, currentWord) else q.buildChoicesUnfiltered(9, pool, currentWord)
            quizzes.add(q)
        }
        advanceToNextQuestion()
    }

    /**
     * Binds btnCourseNext and applies its fonts; nextButton must be set before any result is
     * shown, because showCourseResult styles it.
     */
    private fun setupCourseNext() {
        findViewById<TextView>(R.id.textLargeMsg).typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)
        findViewById<TextView>(R.id.textSmallMsg).typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)
        nextButton = findViewById(R.id.btnCourseNext)
        nextButton.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)
        nextButton.setOnClickListener(this)
    }

    /**
     * Prepares the result panel and bonus views once in onCreate. courseResultLayout is needed by
     * every advanceToNextQuestion call, and star1 must already be bound.
     */
    private fun setupCourseResult() {
        courseResultLayout = findViewById(R.id.relCourseResult)
        val scoreView = findViewById<View>(R.id.correctText) as TextView
        scoreView.setTypeface(TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this))
        val bonusView = findViewById<View>(R.id.bonusText) as TextView
        bonusView.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)
        findViewById<View>(R.id.wrongicon).visibility = View.GONE
        loadImageResource(findViewById(R.id.scoreicon), R.drawable.favorite, 80, 80)
        loadImageResource(findViewById(R.id.wrongicon), R.drawable.wrongface, 120, 120)
        // The star comes from the app assets, resized to 150 by 150, with the loading drawable
        // used both while loading and on error.
        getRequestManager(this).load(Uri.parse("file:///android_asset/images/star1.png")).apply((RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading) as RequestOptions).override(150, 150)).into(star1)
        AppUtils.playTadaAnimation(findViewById<View>(R.id.coinbonusContainer))
        AppUtils.playBounceAnimation(findViewById<View>(R.id.nextWord))
    }

    /**
     * Fills the result panel for a win or a fail. On a win the next button starts hidden, bounces
     * in after 3000 ms, and turns visible as that animation starts.
     */
    private fun showCourseResult(allCorrect: Boolean) {
        courseResultLayout.visibility = View.VISIBLE
        if (allCorrect) {
            AppUtils.loadResourceImage(this, findViewById(R.id.imgCourseResult), R.drawable.wincup, 200, 200)
            nextButton.visibility = View.INVISIBLE
            nextButton.setBackgroundResource(R.drawable.button_bgr_green)
            nextButton.text = "CONTINUE"
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    YoYo.with(Techniques.BounceInDown)
                            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                            .interpolate(AccelerateDecelerateInterpolator())
                            .delay(0)
                            .duration(1000.toLong())
                            .repeat(0)
                            .onStart { anim -> showNextButton(this@PicturePickActivity, anim) }
                            .playOn(getCourseNextButton(this@PicturePickActivity))
                }

                private fun showNextButton(activity: PicturePickActivity, anim: Animator) {
                    getCourseNextButton(activity).visibility = View.VISIBLE
                }
            }, 3000)
            findViewById<TextView>(R.id.textLargeMsg).text = "WELL-DONE"
            findViewById<TextView>(R.id.textSmallMsg).text = ""
            findViewById<TextView>(R.id.textLargeMsg).setTextColor(Color.rgb(46, 198, 70))
            AppUtils.playSound(this, R.raw.clapping)
            // A course win sets the stored course scene to 2 only when this course id is above the
            // value getVocabCourse returns.
            if (fromCourse) {
                if (courseId > getVocabCourse(this)) setVocabCourseScene(this, 2)
            }
            val konfettiView = findViewById<KonfettiView>(R.id.viewKonfetti)
            AppUtils.showConfetti(konfettiView)
        } else {
            // A fail leaves allPassed false, so the button labelled Try again replays the round
            // through startRound.
            AppUtils.loadResourceImage(this, findViewById(R.id.imgCourseResult), R.drawable.wrongface, 200, 200)
            nextButton.setBackgroundResource(R.drawable.button_bgr_red)
            nextButton.text = "Try again"
            findViewById<TextView>(R.id.textLargeMsg).text = "FAIL"
            findViewById<TextView>(R.id.textSmallMsg).text = "You have to pass all words"
            findViewById<TextView>(R.id.textLargeMsg).setTextColor(Color.rgb(215, 20, 27))
            AppUtils.playSound(this, R.raw.fail)
        }
        // The result image pops in for both outcomes.
        YoYo.with(Techniques.BounceIn)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(0)
                .duration(700.toLong())
                .repeat(0)
                .playOn(findViewById(R.id.imgCourseResult))
    }

    /**
     * Shows quizzes[currentIndex]: the answer word, nine pictures, and each choice word in lower
     * case as the matching button's tag. choices must hold at least nine entries and answer must
     * be set, or the indexing and the !! throw.
     */
    private fun showQuestion() {
        removeHandlerCallbacks()
        wordText.text = quizzes[currentIndex].answer!!.word
        // This clears the red mark that a wrong pick left on the previous
        // question.
        imgPic1.setBackgroundColor(Color.TRANSPARENT)
        imgPic2.setBackgroundColor(Color.TRANSPARENT)
        imgPic3.setBackgroundColor(Color.TRANSPARENT)
        imgPic4.setBackgroundColor(Color.TRANSPARENT)
        imgPic5.setBackgroundColor(Color.TRANSPARENT)
        imgPic6.setBackgroundColor(Color.TRANSPARENT)
        imgPic7.setBackgroundColor(Color.TRANSPARENT)
        imgPic8.setBackgroundColor(Color.TRANSPARENT)
        imgPic9.setBackgroundColor(Color.TRANSPARENT)
        // Each button's image and tag come from the same index, so the tag names the pictured
        // word.
        AppUtils.loadCourseButtonImage(this, imgPic1, quizzes[currentIndex].choices!![0].imageName, 180, 180)
        AppUtils.loadCourseButtonImage(this, imgPic2, quizzes[currentIndex].choices!![1].imageName, 180, 180)
        AppUtils.loadCourseButtonImage(this, imgPic3, quizzes[currentIndex].choices!![2].imageName, 180, 180)
        AppUtils.loadCourseButtonImage(this, imgPic4, quizzes[currentIndex].choices!![3].imageName, 180, 180)
        AppUtils.loadCourseButtonImage(this, imgPic5, quizzes[currentIndex].choices!![4].imageName, 180, 180)
        AppUtils.loadCourseButtonImage(this, imgPic6, quizzes[currentIndex].choices!![5].imageName, 180, 180)
        AppUtils.loadCourseButtonImage(this, imgPic7, quizzes[currentIndex].choices!![6].imageName, 180, 180)
        AppUtils.loadCourseButtonImage(this, imgPic8, quizzes[currentIndex].choices!![7].imageName, 180, 180)
        AppUtils.loadCourseButtonImage(this, imgPic9, quizzes[currentIndex].choices!![8].imageName, 180, 180)
        // Tags are lowercased with the default locale, and answer_click compares them to the shown
        // word ignoring case, so a match does not depend on letter case.
        imgPic1.tag = quizzes[currentIndex].choices!![0].word.lowercase(Locale.getDefault())
        imgPic2.tag = quizzes[currentIndex].choices!![1].word.lowercase(Locale.getDefault())
        imgPic3.tag = quizzes[currentIndex].choices!![2].word.lowercase(Locale.getDefault())
        imgPic4.tag = quizzes[currentIndex].choices!![3].word.lowercase(Locale.getDefault())
        imgPic5.tag = quizzes[currentIndex].choices!![4].word.lowercase(Locale.getDefault())
        imgPic6.tag = quizzes[currentIndex].choices!![5].word.lowercase(Locale.getDefault())
        imgPic7.tag = quizzes[currentIndex].choices!![6].word.lowercase(Locale.getDefault())
        imgPic8.tag = quizzes[currentIndex].choices!![7].word.lowercase(Locale.getDefault())
        imgPic9.tag = quizzes[currentIndex].choices!![8].word.lowercase(Locale.getDefault())
    }

    /**
     * Loads a drawable into img through Glide, with a loading placeholder and error image. When
     * width and height are both 0 the natural size is kept; any other pair overrides it. A null
     * img or any exception is swallowed, and the view is left unchanged.
     */
    private fun loadImageResource(img: ImageView?, id: Int, width: Int, height: Int) {
        try {
            val req: RequestBuilder<*>
            if (width == 0 && height == 0)
                req = getRequestManager(this).load(id).apply(RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading) as RequestOptions)
            else
                req = getRequestManager(this).load(id).apply(RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading).override(width, height) as RequestOptions)
            req.into(img!!)
        } catch (ex: Exception) {
        }
    }

    /**
     * Shows the stored total score, not this round's correct count.
     */
    private fun updateScore() {
        scoreText.text = getScore(this).toString()
    }

    /**
     * Handles a tap on one of the nine pictures by comparing its tag with the displayed word; for
     * example, the tag "gato" matches a shown "Gato" because case is ignored.
     */
    fun answer_click(v: View) {
        val key = v.tag.toString()
        if (key.equals(wordText.text.toString(), ignoreCase = true)) {
            marqueeText.visibility = View.INVISIBLE
            AppUtils.playSound(this, R.raw.worddone)
            // A correct pick adds 2 to the stored score and 2 to the progress value.
            addScore(this, 2)
            AppUtils.setProgress(AppUtils.getProgress() + 2)
            AppUtils.updateStars(this)
            dimChoices()
            v.alpha = 1.0f
            ++correctCount
            val konfettiView = findViewById<KonfettiView>(R.id.viewKonfetti)
            AppUtils.showConfettiAtView(this, konfettiView, v)
            // Topic mode asks for a review exactly when the count reaches 7. Course mode instead
            // marks this quiz passed, which advanceToNextQuestion checks after the last question.
            if (!fromCourse) {
                if (correctCount == 7) {
                    AppRater.requestReview(this)
                }
            } else {
                quizzes[currentIndex].isShuffled = true
            }
            updateScore()
            // Choices stay locked until the delayed advance re-enables them.
            disableChoices()
            // The advance runs 3000 ms later, and any exception it throws is swallowed.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    try {
                        // Nothing advances once the screen is left during the delay.
                        if (!isFinishing && !isDestroyed) advanceFromHandler(this@PicturePickActivity)
                    } catch (ex: Exception) {
                    }
                }
            }, 3000)
            return
        }
        // A wrong pick tints the button red and bounces it, but every choice stays enabled so the
        // learner can keep trying; showQuestion clears the tint.
        marqueeText.visibility = View.INVISIBLE
        v.setBackgroundColor(Color.parseColor("#F2A7A7"))
        AppUtils.playSound(this, R.raw.piano_do2)
        YoYo.with(Techniques.Bounce)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(0)
                .duration(300.toLong())
                .repeat(0)
                .playOn(v)
    }

    /**
     * Back closes the screen at any point in the round.
     */
    override fun onBackPressed() {
        exitScreen()
    }

    /**
     * Single click handler for every view bound in onCreate and setupCourseNext.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnListen -> {
                // Replays the audio for the current answer; currentIndex must point at an existing
                // quiz.
                AppUtils.playAudio(this, quizzes[currentIndex].answer!!.audioName)
            }
            R.id.imgPic1,
            R.id.imgPic2,
            R.id.imgPic3,
            R.id.imgPic4,
            R.id.imgPic5,
            R.id.imgPic6,
            R.id.imgPic7,
            R.id.imgPic8,
            R.id.imgPic9 -> answer_click(v)
            R.id.backbutton, R.id.relBack -> exitScreen()
            R.id.nextWord -> playNextWordAnimation()
            R.id.btnCourseNext -> {
                // Either leaves after a pass or replays the round after a fail.
                if (allPassed) launchMemoryOrFinish() else startRound()
            }
        }
    }

    /**
     * Reads the mode extras, binds views, builds the word lists and quizzes, then shows the first
     * question and loads the banner. Extras must exist, and course_title or Topic must be present
     * for the chosen mode, or the !! throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picturepick)
        topicStr = ""
        // Without the called_from_course key the screen runs in topic mode.
        if (intent.extras!!.containsKey("called_from_course")) fromCourse = intent.extras!!.getBoolean("called_from_course")
        if (fromCourse) {
            courseId = intent.extras!!.getInt("course_id")
            courseTitle = intent.extras!!.getString("course_title")!!
            timeLimit = 45000
        } else {
            topicStr = intent.extras!!.getString("Topic")!!
            timeLimit = 10000
        }
        currentIndex = -1
        correctCount = 0
        solved = false
        fromCourseFlag = false
        wordText = findViewById<View>(R.id.txtWord) as TextView
        scoreText = findViewById<View>(R.id.score) as TextView
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        correctText = findViewById<View>(R.id.correctText) as TextView
        val titleView = findViewById<View>(R.id.form_title) as TextView
        titleView.setTypeface(TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this))
        titleView.text = if (!fromCourse) {
            // Topic.valueOf throws if the string is not a Topic name; the value "-" gives the
            // generic title instead.
            if (!topicStr.equals("-", ignoreCase = true)) Topic.valueOf(topicStr).title
            else "Pick a picture"
        } else intent.extras!!.getString("course_title")
        overlayLayout = findViewById(R.id.relOverlay)
        overlayLayout.visibility = View.INVISIBLE
        star1 = findViewById(R.id.star1)
        marqueeText = findViewById<View>(R.id.textMarquee) as TextView
        marqueeText.setTypeface(TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this))
        marqueeText.isSelected = true
        wordText.setTypeface(TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this))
        scoreText.setTypeface(TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this))
        imgPic1 = findViewById<View>(R.id.imgPic1) as ImageButton
        imgPic2 = findViewById<View>(R.id.imgPic2) as ImageButton
        imgPic3 = findViewById<View>(R.id.imgPic3) as ImageButton
        imgPic4 = findViewById<View>(R.id.imgPic4) as ImageButton
        imgPic5 = findViewById<View>(R.id.imgPic5) as ImageButton
        imgPic6 = findViewById<View>(R.id.imgPic6) as ImageButton
        imgPic7 = findViewById<View>(R.id.imgPic7) as ImageButton
        imgPic8 = findViewById<View>(R.id.imgPic8) as ImageButton
        imgPic9 = findViewById<View>(R.id.imgPic9) as ImageButton
        imgPic1.setOnClickListener(this)
        imgPic2.setOnClickListener(this)
        imgPic3.setOnClickListener(this)
        imgPic4.setOnClickListener(this)
        imgPic5.setOnClickListener(this)
        imgPic6.setOnClickListener(this)
        imgPic7.setOnClickListener(this)
        imgPic8.setOnClickListener(this)
        imgPic9.setOnClickListener(this)
        (findViewById<View>(R.id.backbutton) as ImageButton).setOnClickListener(this)
        (findViewById<View>(R.id.relBack) as RelativeLayout).setOnClickListener(this)
        (findViewById<View>(R.id.nextWord) as Button).setOnClickListener(this)
        (findViewById<View>(R.id.nextWord) as Button).setTypeface(TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this))
        findViewById<ImageButton>(R.id.btnListen).setOnClickListener(this)
        // Both setups must run before the advanceToNextQuestion call below, which uses
        // courseResultLayout and may reach showCourseResult and nextButton.
        setupCourseResult()
        setupCourseNext()
        if (!fromCourse) {
            // Pool and questions come from two separate calls, and the topic loader must not
            // return null, or the !! throws.
            pool = AppUtils.loadTopicWords(this, topicStr)!!
            questions = AppUtils.loadTopicWords(this, topicStr)!!
        } else {
            pool = AppUtils.getCourseWords(this, courseId)
            questions = AppUtils.getCourseWords(this, courseId)
            padded = false
            // A course may have fewer than nine words: repeat its words until nine choices exist
            if (pool.size < 9) {
                padded = true
                // Cycles through the course words: with four words, five more are added,
                // questions[0] to questions[3] and then questions[0] again, making nine. The
                // course needs at least one word, since fillIndex starts at 0.
                var paddingNeeded = 9 - pool.size
                var fillIndex = 0
                var word: VocabWord
                while (paddingNeeded > 0) {
                    word = questions[fillIndex]
                    pool.add(word)
                    if (++fillIndex >= questions.size) fillIndex = 0
                    --paddingNeeded
                }
            }
        }
        // Questions are shuffled only after padding, so the padding follows the loaded order while
        // the question order is random.
        Collections.shuffle(questions)
        // Builds one quiz per question, exactly as startRound does.
        quizzes = ArrayList<QuizChoices>()
        val qLen = questions.size
        for (j in 0 until qLen) {
            Collections.shuffle(pool)
            currentWord = questions[j]
            val q = QuizChoices()
            if (!fromCourse || !padded) q.buildChoices(9, pool, currentWord) else q.buildChoicesUnfiltered(9, pool, currentWord)
            quizzes.add(q)
        }
        updateScore()
        advanceToNextQuestion()
        loadBannerAd()
    }

    /**
     * Releases the banner when the screen is destroyed; adView is null if ad setup failed before
     * creating it.
     */
    public override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    companion object {
        /**
         * Gives the anonymous result runnable access to the private nextButton.
         */
        private fun getCourseNextButton(obj: PicturePickActivity): Button {
            return obj.nextButton
        }

        /**
         * Public entry point used by NextWordRunnable and by the delayed task in answer_click to
         * reach the private advanceToNextQuestion.
         */
        fun advanceFromHandler(activity: PicturePickActivity) {
            activity.advanceToNextQuestion()
        }

        /**
         * Slides the coin bonus container out over 300 ms. BonusAnimatorListener shows the
         * container when the slide starts and advances the question when it ends.
         */
        private fun startCoinBonusAnimation(activity: PicturePickActivity) {
            YoYo.with(AppUtils.getSlideOutTechnique())
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .delay(0)
                    .duration(300.toLong())
                    .repeat(0)
                    .withListener(BonusAnimatorListener(activity))
                    .playOn(activity.findViewById<View>(R.id.coinbonusContainer))
        }
    }
}
