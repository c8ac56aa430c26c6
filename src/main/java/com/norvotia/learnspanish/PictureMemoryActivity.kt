/*
 * Runs a picture-memory pairs game in which each chosen word appears as two face-down image cards
 * in a grid. The player turns two cards at a time to find matching words. Each tap goes through
 * the grid's click listener to onCardSelected, which sets face-up and matched flags on the cards
 * and returns a code. The listener uses that code to flash the matched views, and CardGridAdapter
 * redraws every card from those flags. In topic mode a RoundTimer drains a progress bar, and
 * finishRound shows a score overlay whose Continue button starts a new round. In course mode there
 * is no timer, and a full match shows a course result panel whose button returns to
 * WordGameNewActivity, after an interstitial ad if one has loaded.
 */
package com.norvotia.learnspanish

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.AppRater
import app.dialogs.Topic
import app.dialogs.TypefaceCache
import app.dialogs.VocabWord
import app.dialogs.ElearningPrefsKt.addScore
import app.dialogs.GlideExtensionsKt.getRequestManager
import app.dialogs.ElearningPrefsKt.getScore
import app.dialogs.ElearningPrefsKt.getVocabCourse
import app.dialogs.ElearningPrefsKt.setVocabCourseScene
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import nl.dionsegijn.konfetti.KonfettiView
import java.util.Collections

/**
 * One onClick handles the back, exit, Continue and course-next buttons; taps on grid cells go to a
 * separate item-click listener set in onCreate.
 */
class PictureMemoryActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var textInfo: TextView
    private lateinit var textScore: TextView
    private lateinit var overlayScreen: RelativeLayout
    private lateinit var star1: ImageView
    private lateinit var gridView: GridView
    private var topicStr: String = ""
    /**
     * The deck shown in the grid, holding two entries per word, rebuilt by every startRound; its
     * indices are the grid positions that onCardSelected receives.
     */
    private var cards: ArrayList<VocabWord>?=null
    /**
     * Loaded once in onCreate from the topic or the course, then shuffled in place each round so
     * that the first wordsCount entries vary.
     */
    private var wordCards: ArrayList<VocabWord>?=null
    /**
     * Cards turned in the current turn; onCardSelected brings it back to 0 as soon as a second
     * card has been judged.
     */
    private var selectedCount: Int = 0
    private var matchedPairs: Int = 0
    private var attempts: Int = 0

    private var cardAdapter: CardGridAdapter?=null
    /**
     * Pairs per round. The default is replaced in onCreate by the "words_count" extra and capped
     * in startRound at the number of loaded words.
     */
    private var wordsCount:Int=6
    /**
     * Pixel size of each square card, from 100 dp; it is used both as the grid's column width and
     * as each card image's width and height.
     */
    private var columnWidth: Int=0

    /**
     * The two cards of the current turn, cleared after a match, after the mismatch delay, or when
     * a turn is reset.
     */
    private var firstCard: VocabWord?=null
    private var secondCard: VocabWord?=null
    /**
     * Grid cells of the current turn, set by the click listener from onCardSelected's return code
     * so that a match can flash both cells.
     */
    private var firstView: View?=null
    private var secondView: View?=null

    /**
     * Stored in each row's tag so that recycled rows reuse the found ImageView.
     */
    internal class ViewHolder {
        var image: ImageView? = null
    }

    private var gameOver: Boolean = false
    /**
     * Countdown length in ms; 150000 is two and a half minutes. Course mode sets it to 1000, but
     * startRound starts the timer only outside course mode.
     */
    private var timeLimit: Int = 150000
    /**
     * Timer tick in ms, so the progress bar updates ten times a second.
     */
    private val tickInterval: Int = 100
    private var timer: RoundTimer? = null
    private var progressBar: ProgressBar? = null

    /**
     * Set true just before the result of a full match is shown; finishRound reads it to pick
     * COMPLETED or TIME OVER, and RoundTimer.onFinish skips the timeout while it is true.
     */
    private var completed: Boolean = false
    /**
     * False for the 1000 ms that two unmatched cards stay face up, so no third card can be turned
     * meanwhile.
     */
    private var inputEnabled = false
    /**
     * Passed to AppUtils.speakWord on a match and shut down in onDestroy.
     */
    private var textToSpeech: TextToSpeech? = null
    private val resultDelay = 5500
    /**
     * Taken from the "called_from_course" extra; it selects the word source, the title, whether
     * the timer runs, and which result screen ends the round.
     */
    private var fromCourse=false
    private var courseId: Int=0
    private lateinit var courseResultLayout: RelativeLayout
    private lateinit var nextButton: Button
    private var courseTitle:String=""

    /**
     * Null until the load callback delivers an ad; every show callback sets it back to null, so
     * one loaded ad is shown at most once.
     */
    private var interstitialAd: InterstitialAd? = null

    // With resetAll every card is turned down and unmatched; otherwise only the face-up flag of unflagged cards is cleared
    private fun resetCardStates(resetAll: Boolean){
        if(resetAll){
            for(i in cards!!.indices) {
                cards!![i].setFaceUp(false)
                cards!![i].setMatched(false)
            }
        }else{

            for(i in cards!!.indices) {
                if(!cards!![i].isFaceUp())cards!![i].setFaceUp(false)
            }
        }

    }

    /**
     * Posted when the overlay's fade-in starts, so the overlay turns visible on the next main-loop
     * pass while the fade runs.
     */
    class ShowOverlayRunnable(private val activity: PictureMemoryActivity) : Runnable {
        override fun run() {
            activity.overlayScreen.visibility=View.VISIBLE
        }
    }

    /**
     * Runs after the coin bonus has slid out: topic mode deals a new round, and course mode shows
     * the success panel.
     */
    class BonusEndRunnable(private val activity: PictureMemoryActivity) : Runnable {
        override fun run() {
            if (!activity.fromCourse) activity.startRound(activity.applicationContext) else activity.showResult(true)
        }
    }

    class IdleRunnable : Runnable {
        override fun run() {
        }
    }

    class CoinBonusEndListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            Handler().post(IdleRunnable())
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    class PlaceholderRunnable : Runnable {
        override fun run() {
        }
    }

    /**
     * Attached to the coin bonus slide-out after Continue; the end callback is what moves the game
     * on, so the next round begins only once the bonus has left the screen.
     */
    class CoinBonusListener(private val activity: PictureMemoryActivity) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            Handler().post(PlaceholderRunnable())
        }

        override fun onAnimationEnd(animation: Animator) {
            Handler().post(BonusEndRunnable(activity))
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }


    }

    /**
     * Must run before showResult, because it sets the lateinit courseResultLayout and nextButton
     * and routes the button to onClick.
     */
    private fun initCourseResult() {
        courseResultLayout = findViewById(R.id.relCourseResult)
        courseResultLayout.visibility = View.INVISIBLE

        (findViewById<TextView>(R.id.textLargeMsg)).typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf",this)
        (findViewById<TextView>(R.id.textSmallMsg)).typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf",this)
        nextButton = findViewById(R.id.btnCourseNext)
        nextButton.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf",this)
        nextButton.setOnClickListener(this)
    }

    /**
     * Shows the course panel and keeps the card grid visible under it while hiding the topic
     * overlay; success and failure each set their own image, colours, texts and sound.
     */
    private fun showResult(success:Boolean){
        courseResultLayout.visibility = View.VISIBLE
        overlayScreen.visibility = View.INVISIBLE
        findViewById<View>( R.id.cardView).visibility=View.VISIBLE
        if(success){
            AppUtils.loadResourceImage(this,findViewById<ImageView>(R.id.imgCourseResult),R.drawable.wincup,200,200)
            // The button stays INVISIBLE, and so takes no taps, until its bounce-in starts 3000 ms
            // later.
            nextButton.visibility=View.INVISIBLE
            nextButton.setBackgroundResource(R.drawable.button_bgr_green)
            nextButton.text="CONTINUE"
            Handler().postDelayed(object: Runnable {
                override fun run() {
                    YoYo.with(Techniques.BounceInDown)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(AccelerateDecelerateInterpolator())
                        .delay(0)
                        .duration(1000L).repeat(0)
                        .onStart { nextButton.visibility = View.VISIBLE }
                        .playOn(nextButton)
                }
            }, 3000)

            findViewById<TextView>(R.id.textLargeMsg).text="WELL-DONE"
            findViewById<TextView>(R.id.textSmallMsg).text=""
            findViewById<TextView>(R.id.textLargeMsg).setTextColor(Color.rgb(46,198,70))

            AppUtils.playSound(this,R.raw.clapping)
            // Moves the stored course scene to 3 only when this courseId is greater than the value
            // getVocabCourse returns.
            if(fromCourse && courseId>getVocabCourse(this))setVocabCourseScene(this,3)
            var konfettiView=findViewById<KonfettiView>(R.id.viewKonfetti)
            AppUtils.showConfetti(konfettiView)
        }else{
            // Failure reuses the same button in red as "Try again", shown at once with no delay.
            AppUtils.loadResourceImage(this,findViewById<ImageView>(R.id.imgCourseResult),R.drawable.wrongface,200,200)
            nextButton.setBackgroundResource(R.drawable.button_bgr_red)
            nextButton.text="Try again"
            findViewById<TextView>(R.id.textLargeMsg).text="FAIL"
            findViewById<TextView>(R.id.textSmallMsg).text="You have to pass all words"
            findViewById<TextView>(R.id.textLargeMsg).setTextColor(Color.rgb(215,20,27))
            AppUtils.playSound(this,R.raw.fail)
        }
        // The result image bounces in for both outcomes.
        YoYo.with(Techniques.BounceIn)
            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
            .interpolate(AccelerateDecelerateInterpolator())
            .delay(0)
            .duration(700).repeat(0)
            .playOn(findViewById<View>(R.id.imgCourseResult))
    }

    /**
     * Sets fonts on the round-result texts, hides the wrong icon and loads the star image from the
     * app's assets.
     */
    private fun initResultViews(){
        (findViewById<TextView>(R.id.correctText)).typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf",this)
        (findViewById<TextView>(R.id.bonusText)).typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf",this)
        findViewById<View>( R.id.wrongicon).visibility=View.GONE
        getRequestManager(this).load(Uri.parse("file:///android_asset/images/star1.png")).into(star1)

    }

    /**
     * In course mode it opens WordGameNewActivity with the same course id and title.
     * FLAG_ACTIVITY_NO_HISTORY keeps that activity out of the back stack once the user leaves it.
     * Outside course mode it only finishes this screen.
     */
    private fun returnToCourse() {
        if (fromCourse) {
            val i = Intent(this, WordGameNewActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            i.putExtra("called_from_course", true)
            i.putExtra("course_id", courseId)
            i.putExtra("course_title", courseTitle)
            startActivity(i)
        } else {
            finish()
        }
    }

    /**
     * Loading runs asynchronously. Every error, including a missing ads class, is swallowed and
     * leaves interstitialAd null, so the course-next button falls back to returnToCourse.
     */
    private fun loadInterstitialAd() {
        try {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) { interstitialAd = null }
                override fun onAdLoaded(ad: InterstitialAd) { interstitialAd = ad }
            })
        } catch (_: NoClassDefFoundError) {
        } catch (_: Exception) {
        }
    }

    /**
     * Only dismissal of the ad goes on to returnToCourse; if the ad fails to show, the screen
     * stays where it is.
     */
    private fun showAdThenNext() {
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() { interstitialAd = null; returnToCourse() }
            override fun onAdFailedToShowFullScreenContent(error: AdError) { interstitialAd = null }
            override fun onAdShowedFullScreenContent() { interstitialAd = null }
        }
        interstitialAd?.show(this)
    }

    /**
     * The star rotates only when finishRound has made it visible, which happens only in completed
     * rounds; bringToFront draws the coin bonus above its siblings.
     */
    private fun animateStar(){
        if(star1.visibility==View.VISIBLE) {
            star1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))
        }
        findViewById<View>(R.id.coinbonusContainer).bringToFront()
    }

    /**
     * Ends a topic round, whether all pairs matched or the time ran out. Cancelling first stops
     * the progress bar and keeps onFinish from firing later.
     */
    private fun finishRound() {
        timer!!.cancel()
        if (completed){
            (findViewById<TextView>(R.id.correctText)).text="COMPLETED"
            (findViewById<TextView>(R.id.correctText)).setTextColor(Color.rgb(58,173,73))
            star1.visibility=View.VISIBLE
            AppUtils.playSound(this, R.raw.worddone)
            findViewById<TextView>(R.id.bonusText).text="+6"
            // A completed round always adds 6 points, whatever wordsCount is; the same 6 go to
            // AppUtils progress, and the score label is refreshed from storage.
            addScore(this,6)
            AppUtils.setProgress(AppUtils.getProgress()+6)
            AppUtils.updateStars(this)
            updateScore()
            textInfo.text="COMPLETED"
            AppRater.requestReview(this)
        }
        else
        {
            (findViewById<TextView>(R.id.correctText)).text="TIME OVER"
            (findViewById<TextView>(R.id.correctText)).setTextColor(Color.rgb(221,61,55))
            star1.visibility=View.INVISIBLE
            findViewById<TextView>(R.id.bonusText).text="+0"
        }
        animateStar()

        // The grid is hidden while the overlay fades in over 500 ms.
        findViewById<View>( R.id.cardView).visibility=View.INVISIBLE
        YoYo.with(Techniques.FadeIn)
            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
            .interpolate(AccelerateDecelerateInterpolator())
            .delay(0)
            .withListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    Handler().post(ShowOverlayRunnable(this@PictureMemoryActivity))
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            }).duration(500).repeat(0)
            .playOn(overlayScreen)

        // The result text zooms in over 700 ms, and 500 ms later the hidden coin bonus bounces in;
        // any exception from these animations is swallowed.
        try {
            findViewById<View>(R.id.coinbonusContainer).visibility = View.INVISIBLE
            YoYo.with(AppUtils.getZoomInTechnique())
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(0)
                .duration(700).repeat(0)
                .playOn(findViewById<View>(R.id.correctText))

            Handler().postDelayed({YoYo.with(AppUtils.getBounceInTechnique())
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(0)
                .duration(500).repeat(0)
                .withListener(CoinBonusEndListener())
                .playOn(findViewById<View>(R.id.coinbonusContainer))},500)
        }catch (_:Exception){

        }

    }

    /**
     * Called only from RoundTimer.onFinish; clearing completed makes finishRound show TIME OVER
     * with +0.
     */
    private fun handleTimeOut(){
        completed=false
        finishRound()
    }
    private fun updateScore(){
        textScore.text=getScore(this).toString()
    }
    /**
     * Resets the per-turn state, deals a fresh deck into a new adapter and, in topic mode,
     * restarts the countdown.
     */
    private fun startRound(context: Context){
        findViewById<View>( R.id.cardView).visibility=View.VISIBLE
        overlayScreen.visibility=View.INVISIBLE

        selectedCount = 0
        matchedPairs = 0
        attempts = 0
        completed=false
        inputEnabled=true

        // Example: words_count 6 with only 4 loaded words caps wordsCount at 4, giving 8 cards and
        // a round that needs 4 matches.
        if(wordsCount>wordCards!!.size)wordsCount=wordCards!!.size
        Collections.shuffle(wordCards)

        // Each word is added twice so that it forms a pair
        cards = ArrayList()
        for (i in 0..< wordsCount) {
            val card = wordCards!![i].copy(); card.setRevealed(false)
            cards!!.add(card)

            val card2 = wordCards!![i].copy(); card2.setRevealed(false)
            cards!!.add(card2)
        }
        // Shuffling the full deck spreads the two cards of each pair across grid positions.
        Collections.shuffle(cards)
        // Clears the face-up and matched flags on the new cards before the adapter first draws
        // them.
        resetCardStates(true)
        cardAdapter = CardGridAdapter(this, R.layout.row_picture_memory,cards!!)
        gridView.adapter = cardAdapter

        // CountDownTimer.start restarts from the full limit, so each topic round gets all 150000
        // ms; course rounds have no time limit.
        if (!fromCourse) timer!!.start()
    }

    /**
     * Returns -1 for an ignored tap, 1 after the first card of a turn, 2 for a match and 0 for a
     * mismatch or a reset turn; the click listener uses these codes to track grid cells.
     */
    private fun onCardSelected(position: Int): Int
    {
        val card = cards!![position]
        // The word's audio plays on every tap, even one that is then ignored.
        AppUtils.playAudio(this,card.getAudioName())
        textInfo.text=""
        // Face-up or matched cards, and any tap during the mismatch delay, leave all state
        // unchanged.
        if(card.isFaceUp() || card.isMatched() || !inputEnabled)return -1
        // With two cards already up, the turn is cleared and the tapped card is not turned.
        if (selectedCount >= 2)
        {
            resetCardStates(false)
            selectedCount=0
            firstCard =null
            secondCard=null
            cardAdapter?.notifyDataSetChanged()
            return 0
        }
        selectedCount++
        if (selectedCount == 1){
            firstCard = card
            card.setFaceUp(true)
            // The first card's word is shown in the info text while the second card is picked.
            textInfo.text=firstCard?.getWord()
        } else{
            secondCard = card
            card.setFaceUp(true)
            cardAdapter?.notifyDataSetChanged()
        }

        if (selectedCount == 2)
        {
            val firstWord=firstCard?.getWord()
            val secondWord=secondCard?.getWord()
            // Words are compared without case; both cards of a pair come from one word, and two
            // different entries with the same spelling also count as a pair.
            if (firstWord.equals(secondWord,true)) {
                AppUtils.speakWord(this,firstCard!!,textToSpeech)
                matchedPairs++

                resetCardStates(false)
                selectedCount = 0
                textInfo.text=firstCard?.getWord()
                // Matched cards then return -1 on tap, and the adapter keeps drawing their faces.
                if(firstCard!=null)firstCard!!.setMatched(true)
                if(secondCard!=null)secondCard!!.setMatched(true)
                firstCard =null
                secondCard=null
                // A round needs wordsCount matches. For example, 6 words give 12 cards, and the
                // sixth match schedules the result: the round result for a topic round, the course
                // result in course mode. The 3000 ms delay lets the match flash (500 ms delay plus
                // 2000 ms) finish first.
                if(matchedPairs>=wordsCount){
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            try {
                                // Nothing is shown, played or stored once the screen is left.
                                if (isFinishing || isDestroyed) return
                                completed=true
                                if (!fromCourse) finishRound() else showResult(true)
                            } catch (_: Exception) {
                            }
                        }
                    }, 3000)
                }
                cardAdapter?.notifyDataSetChanged()
                return 2
            }
            else {
                // The count drops to 0 at once, but input stays blocked until both cards are
                // turned back down 1000 ms later.
                selectedCount = 0
                inputEnabled = false
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        try {
                            firstCard?.setFaceUp(false)
                            secondCard?.setFaceUp(false)

                            cardAdapter?.notifyDataSetChanged()
                            firstCard = null
                            secondCard = null
                        } catch (_: Exception) {
                        }
                        // Input is enabled again even when the delayed turn-down throws.
                        inputEnabled = true
                    }
                }, 1000)
                // Redrawing now shows the second card face up during the 1000 ms delay.
                cardAdapter?.notifyDataSetChanged()
                return 0
            }
        }
        // Reached only for the first card of a turn, so it returns 1.
        cardAdapter?.notifyDataSetChanged()
        return selectedCount
    }
    override fun onClick(v: View)
    {
        when (v.id){
            R.id.backbutton,R.id.btnExit,R.id.relBack->this.finish()
            // Zooms out the result text over 300 ms, then slides out the coin bonus;
            // CoinBonusListener's end callback starts the next round.
            R.id.btnContinue->{
                try {
                    YoYo.with(AppUtils.getZoomOutTechnique())
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(AccelerateDecelerateInterpolator())
                        .delay(0)
                        .duration(300).repeat(0)
                        .playOn(findViewById<View>(R.id.correctText))

                    Handler().postDelayed({
                        YoYo.with(AppUtils.getSlideOutTechnique())
                            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                            .interpolate(AccelerateDecelerateInterpolator())
                            .delay(0).duration(300).repeat(0)
                            .withListener(CoinBonusListener(this))
                            .playOn(findViewById<View>(R.id.coinbonusContainer))
                    }, 300)
                }catch (_:Exception){

                }
            }
            R.id.btnCourseNext->{
                // With no loaded ad, it goes straight back to the course.
                if (interstitialAd != null) showAdThenNext() else returnToCourse()
            }
        }
    }

    /**
     * Step order matters here. The extras set fromCourse and timeLimit before RoundTimer is built,
     * progressBar is found before RoundTimer's init uses it, and wordCards plus the click listener
     * are set before startRound. The intent must carry extras, and "Topic" in topic mode or
     * "course_title" in course mode must be present, or the non-null assertions throw.
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_picture_memory)
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar

        // A missing key leaves fromCourse false, which means topic mode.
        if (intent.extras!!.containsKey("called_from_course"))fromCourse=intent.extras!!.getBoolean("called_from_course")

        if(fromCourse){
            courseId=intent.extras!!.getInt("course_id")
            courseTitle=intent!!.extras!!.getString("course_title")!!
            timeLimit=1000
            progressBar!!.visibility=View.INVISIBLE
            findViewById<Button>(R.id.btnExit).visibility=View.INVISIBLE
        }else{
            topicStr=intent!!.extras!!.getString("Topic")!!
        }

        // Bundle.getInt gives 0 for a missing key, which leaves the deck empty.
        wordsCount=intent.extras!!.getInt("words_count")
        columnWidth=100
        columnWidth=AppUtils.dpToPx(this,100)

        findViewById<ImageButton>(R.id.backbutton).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.relBack).setOnClickListener(this)
        findViewById<Button>(R.id.btnContinue).setOnClickListener(this)
        findViewById<Button>(R.id.btnExit).setOnClickListener(this)

        textInfo=findViewById<TextView>(R.id.txtInfo)
        textScore=findViewById<TextView>(R.id.score)
        textInfo.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf",this)
        textScore.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf",this)

        gridView=findViewById<GridView>(R.id.gridView)
        gridView!!.setColumnWidth(columnWidth)
        overlayScreen=findViewById<RelativeLayout>(R.id.relOverlay)
        overlayScreen.visibility=View.INVISIBLE
        star1=findViewById<ImageView>(R.id.star1)

        val formTitle= findViewById<TextView>(R.id.form_title)
        formTitle.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf",this)
        formTitle.text= if(!fromCourse){
            // "-" means no topic and gives the title "Word Matching"; any other value must be an
            // exact Topic constant name, or valueOf throws IllegalArgumentException.
            if(!topicStr.equals("-",true))Topic.valueOf(topicStr).title else "Word Matching"
        }else{
            intent.extras!!.getString("course_title")
        }

        initResultViews()
        timer = RoundTimer(timeLimit.toLong(), tickInterval.toLong())
        updateScore()
        initCourseResult()
        // Topic mode loads the topic's words, and course mode loads the course's words.
        wordCards =if(!fromCourse)AppUtils.loadTopicWords(this,topicStr)else AppUtils.getCourseWords(this,courseId)
        // Every tap plays Tada on the cell, then onCardSelected's code decides which cells are
        // remembered.
        gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            YoYo.with(Techniques.Tada)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(0)
                .duration(800).repeat(0)
                .playOn(view)
            var pp=onCardSelected(position)//1 firstSelected, 2 doublematch, 0 doublenotmatch, -1 cancelled
            // A mismatch or a reset turn drops any remembered cell.
            if(pp==0) {
                firstView=null
                secondView=null
            }
            if(pp==1) {
                firstView=view
            }
            // On a match both cells flash for 2000 ms after 500 ms and get confetti; the cells are
            // then forgotten so that the next turn starts clean.
            if(pp==2) {
                secondView=view
                if(firstView!=null) {
                    YoYo.with(Techniques.Flash)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(AccelerateDecelerateInterpolator())
                        .delay(500)
                        .duration(2000).repeat(0)
                        .playOn(firstView)

                    var konfettiView=findViewById<KonfettiView>(R.id.viewKonfetti)
                        AppUtils.showConfettiCustom(this,konfettiView,firstView!!,3f,4f,500,8,50)
                }
                if(secondView!=null) {
                    YoYo.with(Techniques.Flash)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(AccelerateDecelerateInterpolator())
                        .delay(500)
                        .duration(2000).repeat(0)
                        .playOn(secondView)

                    var konfettiView=findViewById<KonfettiView>(R.id.viewKonfetti)
                    AppUtils.showConfettiCustom(this,konfettiView,secondView!!,3f,4f,500,8,50)
                }
                firstView=null
                secondView=null
            }
        }
        startRound(this)
        // Decorative loops that run for the whole life of the screen.
        YoYo.with(Techniques.Shake).pivot(Float.MAX_VALUE,Float.MAX_VALUE).interpolate(AccelerateDecelerateInterpolator()).delay(3000).duration(3000).repeat(YoYo.INFINITE).playOn(findViewById<ImageView>(R.id.imgParrot))
        YoYo.with(Techniques.Wobble).pivot(Float.MAX_VALUE,Float.MAX_VALUE).interpolate(AccelerateDecelerateInterpolator()).delay(0).duration(15000).repeat(YoYo.INFINITE).playOn(findViewById<ImageView>(R.id.imgLeaves))

        // Loaded last, so an ad can be ready by the time the course-next button appears.
        loadInterstitialAd()
    }
    /**
     * An inner class, so it can read columnWidth. items is the same list as cards, so flag changes
     * appear after notifyDataSetChanged.
     */
    internal inner class CardGridAdapter(context: Context?, resource: Int, items: ArrayList<VocabWord>) : ArrayAdapter<VocabWord?>(context!!, resource, items) {
        private var items: ArrayList<VocabWord>
        private val layoutId: Int

        init {
            this.layoutId = resource
            this.items = items
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View
        {

            var viewholder: ViewHolder
            var rowView: View

            // A new row is inflated with its image sized columnWidth square, while a recycled row
            // reuses the holder in its tag.
            if (convertView == null) {

                val inflater = (context as Activity).layoutInflater

                rowView = inflater.inflate(layoutId, parent, false)
                viewholder = ViewHolder()
                viewholder.image =rowView.findViewById(R.id.image)
                viewholder.image!!.layoutParams.width=columnWidth
                viewholder.image!!.layoutParams.height=columnWidth

                rowView.tag = viewholder

            }else{
                rowView = convertView
                viewholder = convertView.tag as ViewHolder
            }

            val card = items[position]
            // The card back is always loaded first, so a recycled row never keeps another card's
            // face; the face image is loaded only for face-up or matched cards.
            AppUtils.loadResourceImage(this@PictureMemoryActivity,viewholder.image!!,
                R.drawable.unselecteditem2,150,150)
            if (card.isFaceUp() || card.isMatched())AppUtils.loadImageView(this@PictureMemoryActivity,viewholder.image!!,card.getImageName(),200,200)

            return rowView
        }
    }
    /**
     * Cancelling the timer stops its callbacks from touching views after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if(timer!=null)timer!!.cancel()
            textToSpeech?.shutdown()
        } catch (_: Exception) {
        }
    }

    /**
     * Example with 150000 ms: init sets the bar's max and progress to 150000, and 30 s later
     * onTick sets it to about 120000. onFinish zeroes the bar and ends the round as a timeout
     * unless completed is set, and it skips both steps once the activity is finishing.
     */
    private inner class RoundTimer(millisInFuture: Long, countDownInterval: Long) :CountDownTimer(millisInFuture, countDownInterval) {
        init { progressBar!!.max = millisInFuture.toInt();progressBar!!.progress = millisInFuture.toInt()}
        override fun onFinish() { try{if(!isFinishing){progressBar!!.progress = 0; if(!completed)handleTimeOut()}}catch (e:Exception){} }
        override fun onTick(millisUntilFinished: Long) { progressBar!!.progress=millisUntilFinished.toInt() }
    }
}
