/*
 * Shows a list of sentences read from an asset file and lets the user hear a remote sample of each
 * one, record their own attempt with the microphone and play that attempt back. onCreate binds the
 * views and drawables, fills the ListView through loadPhrases and SentenceAdapter, and then adds a
 * banner ad. Tapping a row stores it as selectedPhrase and slides up a detail panel, whose buttons
 * are handled in onClick and act on selectedPhrase. Remote playback uses the player field and is
 * guarded by isLoading. The user's attempt lives in a per-phrase .3gp file that recorder writes
 * and recordingPlayer reads, with isRecording and isRecordingPlaying tracking their states.
 */
package com.norvotia.learnspanish

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.dialogs.TypefaceCache
import app.dialogs.ElearningPrefsKt.getScore
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class SentencesActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Holds the views of one list row. getView looks them up once, when the row is inflated, and
     * reuses them when ListView hands back a recycled row.
     */
    private class PhraseViewHolder {
        lateinit var phraseView: TextView
        lateinit var subPhraseView: TextView
        lateinit var phraseLayout: LinearLayout
        lateinit var labelView: TextView
    }

    /**
     * Loaded on first use through TypefaceCache. The Nunito face is applied to the score label in
     * onCreate, and the Bubblegum face to each row's English line in getView.
     */
    private val nunitoTypeface: Typeface by lazy { TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this) }
    private val bubblegumTypeface: Typeface by lazy { TypefaceCache.loadTypeface("fonts/BubblegumSans-Regular.ttf", this) }
    /**
     * One line of the sentence file. A non-empty phraseID marks a playable sentence, and an empty
     * one marks a section label that getView shows as plain text. position starts at -1 from
     * loadPhrases and is overwritten with the row index each time getView renders the item.
     */
    class SpeakingPhrase constructor(
        val phraseEn: String,
        val phraseFo: String,
        val phraseID: String,
        isPlay: Boolean,
        ps:Int,transliteration:String
    ) {
        /**
         * True while the remote sample of this phrase is loading or playing; getView highlights
         * the row from it.
         */
        var isPlaying: Boolean = false
        var position: Int = ps
        val transliteration: String=transliteration

        init {
            this.isPlaying = isPlay
        }

    }

    private var adView: AdView? = null
    /**
     * Stays null until setupPhraseList runs, and remains null if loadPhrases fails; later code
     * dereferences it with !!.
     */
    private var sentences: ArrayList<SpeakingPhrase>? = null
    private var adapter: SentenceAdapter? = null
    /**
     * Prefix of both the local recording name and the remote sample name; it is not reassigned in
     * this class.
     */
    private var category = "commonly_used"
    /**
     * Set while a remote sample is loading or playing, so a second Pronounce press is ignored
     * until the completion, error or exception path clears it.
     */
    private var isLoading = false
    /**
     * Holds the latest remote sample player. A new one is created for each sample and released by
     * its own listeners, so onDestroy checks isInitialized before touching it.
     */
    private lateinit var player: MediaPlayer
    private var playbackStarted = false
    /**
     * Row tap handler shared by every row's phraseLayout; the tag set in getView carries the
     * tapped SpeakingPhrase.
     */
    private val clickListener =
        View.OnClickListener { v ->
            selectedPhrase = v.tag as SpeakingPhrase
            phraseText.text = selectedPhrase!!.phraseFo
            recordButton.text = "Record"
            // Per-phrase recording path. For example, category commonly_used and phraseID 12 give
            // el_sentences/commonly_used_12.3gp under the external files dir. startRecording and
            // the Play Rec handler build the same path, so all three must stay in step.
            val path = getExternalFilesDir(null)!!.absolutePath + "/el_sentences/" +this.category+"_"+ selectedPhrase!!.phraseID + ".3gp"
            val speakingExists = File(path).exists()
            // Play Rec looks enabled only when a recording for this phrase is already on disk.
            playRecordingButton.background = if (speakingExists) playRecordingEnabledDrawable else playRecordingDisabledDrawable
            // A recording or a playback of the previous phrase is stopped before the flags are
            // reset.
            try { stopRecording() } catch (ex: Exception) { }
            // Any recording player of the previous phrase is released, so Play Rec starts fresh
            // with the new phrase's file.
            recordingPlayer?.release()
            recordingPlayer = null
            playRecordingButton.text = "Play Rec"
            isRecordingPlaying = false
            isRecording = false
            // The panel animates in only from INVISIBLE. onCreate and the close button's end
            // callback both leave it INVISIBLE, so tapping another row while the panel is open
            // just swaps its content.
            if (speakingDetailLayout.visibility == View.INVISIBLE) {
                YoYo.with(Techniques.BounceInUp)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .delay(0)
                    .duration(400)
                    .repeat(0)
                    .onStart { speakingDetailLayout.visibility = View.VISIBLE }
                    .playOn(speakingDetailLayout)
            }
        }

    /**
     * Called from the prepared listener, so the sample starts only after prepareAsync completes.
     */
    private fun startPlayer() {
        player.start()
    }

    private var phraseList: ListView? = null
    private lateinit var loadingLabel: TextView
    private lateinit var speakingDetailLayout: RelativeLayout
    private lateinit var sampleAudioButton: Button
    private lateinit var recordButton:Button
    private lateinit var playRecordingButton: Button
    private lateinit var phraseText: TextView
    private var selectedPhrase: SpeakingPhrase? =null
    /**
     * recorder is non-null only between a successful start and stopRecording. recordingPlayer is
     * non-null from a Play Rec press until completion, a stop press, a row change or onDestroy.
     */
    private var recorder: MediaRecorder? = null
    private var recordingPlayer: MediaPlayer? =null
    private var isRecording = false
    private var isRecordingPlaying = false
    /**
     * Backgrounds built in onCreate. The first two mark Play Rec as available or not, and
     * clickListener and the record handler swap between them.
     */
    private lateinit var playRecordingEnabledDrawable: Drawable
    private lateinit var playRecordingDisabledDrawable: Drawable
    private lateinit var listenDrawable: Drawable
    private lateinit var recordDrawable: Drawable
    /**
     * Streams one sample and marks its row as playing. fileName is built by onClick as
     * category.phraseID.mp3, for example commonly_used.12.mp3, and position is the list index used
     * to set and clear isPlaying. Every exit after a started load (completion, error or a thrown
     * exception) resets isLoading, the row flag and the loading label, so the button works again.
     */
    private fun playRemoteSample(fileName: String, position: Int) {
        if (isLoading) return
        isLoading = true
        // Without a network the flag is cleared before returning; otherwise every later press
        // would be ignored.
        val onlineStatus = AppUtils.isNetworkAvailable(this)
        if (!onlineStatus) {
            isLoading = false
            loadingLabel.text = ""
            AppUtils.showInfoDialog(this, "Internet unavailable!", 120)
            return
        }
        try {
            playbackStarted = true
            // A fresh player is created for each sample. configurePlayerAudio reads this field, so
            // it must run after the assignment and before preparation.
            player = MediaPlayer()
            this.configurePlayerAudio()

            // The row is highlighted before loading starts and stays highlighted until completion
            // or error.
            sentences!![position].isPlaying = true
            adapter!!.notifyDataSetChanged()
            loadingLabel.text = "Loading..."
            // On completion the player releases itself. If any cleanup step throws, the catch
            // repeats the state reset without the release.
            player.setOnCompletionListener { mp ->
                try {
                    isLoading = false
                    mp.release()
                    sentences!![position].isPlaying = false
                    adapter!!.notifyDataSetChanged()
                    loadingLabel.text = ""
                } catch (ex: Exception) {
                    isLoading = false
                    sentences!![position].isPlaying = false
                    adapter!!.notifyDataSetChanged()
                    loadingLabel.text = ""
                }
            }
            val url = "https://audio.example/elearning_spanish_sentences/$fileName"
            player.setDataSource(url)

            player.setOnPreparedListener {
                this.startPlayer()
            }
            // Returning false tells MediaPlayer the error was not handled, which also triggers the
            // completion listener; that listener repeats the same state reset inside its own try.
            player.setOnErrorListener { _, _, _ ->
                try {
                    player.release()
                } catch (r: Exception) {
                    // release failures are ignored
                }
                isLoading = false
                sentences!![position].isPlaying = false
                adapter!!.notifyDataSetChanged()
                loadingLabel.text = ""
                false
            }
            player.prepareAsync()
        } catch (e: Exception) {
            // Failures in setDataSource or prepareAsync reach here and undo the row highlight.
            isLoading = false
            sentences!![position].isPlaying = false
            adapter!!.notifyDataSetChanged()
            loadingLabel.text = ""
        }

    }

    /**
     * Renders each SpeakingPhrase either as a sentence row or as a label row, reusing recycled
     * rows through PhraseViewHolder.
     */
    private inner class SentenceAdapter constructor(
        context: Context,
        resourceId: Int,
        private val items: ArrayList<SpeakingPhrase>
    ) :
        ArrayAdapter<SpeakingPhrase>(context, resourceId, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var latestView: View
            val holder: PhraseViewHolder?
            if (convertView == null) {
                // A new row gets its holder and the shared click listener once; recycled rows
                // already carry both.
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                latestView = inflater.inflate(
                    R.layout.row_sentence,
                    null
                )
                holder = PhraseViewHolder()
                holder.phraseView =
                    latestView.findViewById(R.id.txtPhrase)
                holder.subPhraseView =
                    latestView.findViewById(R.id.txtSubPhrase)
                holder.phraseLayout =
                    latestView.findViewById(R.id.relPhrase)
                holder.phraseLayout.setOnClickListener(clickListener)
                holder.labelView = latestView.findViewById(R.id.txtLabel)

                latestView.tag = holder
            } else {
                latestView = convertView
                holder = convertView.tag as PhraseViewHolder?
            }

            val phrase = items[position]
            // Stores the row index in the phrase, which playRemoteSample relies on to find the
            // entry to highlight.
            phrase.position = position
            // Rows with an empty ID are section labels. Their phrase layout is hidden so it cannot
            // be tapped, and the label shows phraseEn.
            if (phrase.phraseID != "") {

                // The tag is refreshed on every bind because a recycled row may have shown another
                // phrase.
                holder?.phraseLayout?.tag = phrase
                holder?.phraseLayout?.visibility = View.VISIBLE
                holder?.labelView?.visibility = View.INVISIBLE
                holder?.phraseView?.text = phrase.phraseFo
                holder?.subPhraseView?.text = phrase.phraseEn
                holder?.subPhraseView?.typeface = bubblegumTypeface
                // The base colour is always set first, so a recycled row that was highlighted
                // loses the highlight unless this phrase is playing.
                holder?.phraseLayout?.setBackgroundColor(Color.parseColor("#757577"))
                if (phrase.isPlaying) {
                    holder?.phraseLayout?.setBackgroundColor(Color.parseColor("#91D113"))
                }
            } else {
                holder?.phraseLayout?.visibility = View.INVISIBLE
                holder?.labelView?.visibility = View.VISIBLE
                holder?.labelView?.text = phrase.phraseEn
            }
            return latestView
        }
    }

    /**
     * Parses the asset file line by line. Blank lines and lines containing // anywhere are
     * skipped. A line with a pipe is split as phraseID|phraseEn|phraseFo; a line without one
     * becomes a label with an empty ID and its trimmed text as phraseEn. Any exception while
     * opening or parsing returns null instead of a partial list.
     */
    private fun loadPhrases(context: Context, file: String): ArrayList<SpeakingPhrase>? {
        return try {
            val allPhrases = ArrayList<SpeakingPhrase>()

            val spamStream = context.assets.open(file)

            val reader = BufferedReader(InputStreamReader(spamStream))
            var nextLine: String?
            val pipeDel = '|'
            while (true) {
                nextLine = reader.readLine()
                if (nextLine == null) break
                // The trim lambda treats every character up to and including space as whitespace.
                if (nextLine.trim { it <= ' ' }.contains("//")) continue
                if (nextLine.trim { it <= ' ' }.isEmpty()) continue
                val subS = nextLine.split(pipeDel)
                if (subS.size > 1) {
                    val phraseID = subS[0]
                    val text = subS[1]
                    val fo = subS[2]
                    val e = SpeakingPhrase(text, fo, phraseID, false,-1,"")
                    allPhrases.add(e)
                } else {
                    val e = SpeakingPhrase(nextLine.trim { it <= ' ' }, "", "", false,-1,"")
                    allPhrases.add(e)
                }
            }
            reader.close()
            spamStream.close()

            allPhrases
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Configures the player's audio attributes
     */
    private fun configurePlayerAudio() {
        // Before API 21 the legacy stream type is set instead of attributes; both paths route the
        // sample as media playback. This must run before the player is prepared, as it does in
        // playRemoteSample.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
            player.setAudioAttributes(audioAttributes)
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }

    }

    /**
     * Shows the player's score
     */
    private fun updateScore() {
        // Shows the value returned by getScore as text in the header's score label.
        val scoreLabel = findViewById<View>(R.id.score) as TextView
        scoreLabel.text = getScore(this).toString()

    }
    /**
     * Releases the sample player, any recording player and any active recorder. An exception in
     * these steps is printed and not rethrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (::player.isInitialized) {
                // stop throws on a player its completion or error listener has already released.
                try { player.stop() } catch (ex: IllegalStateException) { }
                player.release()
            }
            recordingPlayer?.release()
            recordingPlayer = null
            recorder?.stop()
            recorder?.release()
            recorder = null
        } catch (ex: Exception) {
            System.out.print(ex.message)
        }
    }
    /**
     * Requests microphone access only when it is not already held; onRequestPermissionsResult
     * checks request code 1.
     */
    private fun requestRecordPermission(){
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        if (!AppUtils.hasPermissions(this, permissions[0])) {
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes, and an empty result from an interrupted request, are
        // ignored.
        if (requestCode != 1 || grantResults.isEmpty()) return
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
    }
    /**
     * Starts recording audio input
     */
    private fun startRecording() {
        // Without permission, the request is made and no recording starts, so the user presses
        // Record again after granting it.
        if (!AppUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)){
            requestRecordPermission()
            return
        }
        // Source, format and encoder are set in this order before the output file, as
        // MediaRecorder requires.
        val mediaRecorder = MediaRecorder()
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        // This is the same per-phrase path that Play Rec reads.
        val path =  getExternalFilesDir(null)!!.absolutePath + "/el_sentences/" +this.category+"_"+ selectedPhrase!!.phraseID + ".3gp"
        mediaRecorder.setOutputFile(path)
        try {
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (ex: Exception) {
            mediaRecorder.release()
            throw ex
        }
        // The recorder is stored only after start succeeds. If prepare or start throws, it is
        // released and the caller's catch resets the button and flags.
        recorder = mediaRecorder
        isRecording = true
        recordButton.text = "Stop Rec"
    }

    /**
     * Stops recording audio input
     */
    private fun stopRecording() {
        // Clearing isRecording and updating the buttons is left to the caller. stop throws when no
        // audio was captured yet; the recorder is released either way.
        try {
            recorder?.stop()
        } finally {
            recorder?.release()
            recorder = null
        }
    }
    /**
     * Creates the ad view
     */
    private fun setupAd() {
        // Builds a banner in code and adds it to the container; the listener hides the view on a
        // failed load and shows it when an ad arrives. Both catches hide the view. The first
        // covers a class missing at run time, which is an Error and would not be caught as an
        // Exception.
        try {
            val adContainer: ViewGroup = findViewById<View>(R.id.adViewContainerMain) as LinearLayout
            adView = AdView(this)
            adView!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            adView!!.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adView!!.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    adView!!.visibility = View.VISIBLE
                }
            }
            adView!!.visibility = View.VISIBLE
            adContainer.addView(adView)
            // Launch a request to load an ad into the AdView
            val adRequest = AdRequest.Builder().build()
            // The ad size has to be set before loadAd is called.
            adView!!.setAdSize(AppUtils.getAdSize(this))
            adView!!.loadAd(adRequest)
        } catch (r: NoClassDefFoundError) {
            if (adView != null) {
                adView!!.visibility = View.GONE
            }
        } catch (ex: Exception) {
            if (adView != null) {
                adView!!.visibility = View.GONE
            }
        }

    }

    /**
     * Loads the sentences into the list
     */
    private fun setupPhraseList() {
        // If loadPhrases returns null, sentences!! throws and the empty catch leaves the list
        // without an adapter.
        try {
            sentences = this.loadPhrases(
                this,
                "content/common_sentences.txt"
            )

            adapter =
                SentenceAdapter(
                    this,
                    R.layout.row_sentence,
                    sentences!!
                )
            phraseList!!.adapter = adapter
        } catch (ex: Exception) {

        }

    }

    /**
     * Button click handler
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.relBack, R.id.backbutton -> {
                finish()
            }
            // Slides the panel out and sets it INVISIBLE at the end, which lets the next row tap
            // animate it in again.
            R.id.btnCloseSpeakingDetail -> {
                YoYo.with(Techniques.SlideOutDown)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .delay(0)
                    .duration(200)
                    .repeat(0)
                    .onStart { speakingDetailLayout.visibility = View.VISIBLE }
                    .onEnd { speakingDetailLayout.visibility = View.INVISIBLE }
                    .playOn(speakingDetailLayout)
            }
            // Toggles playback of the user's recording for selectedPhrase. When idle, a player is
            // created and prepared asynchronously only if none exists, and the listeners are set
            // on each press. The prepared listener starts playback and updates the flag and label,
            // and completion releases the player. When playing, the press stops and releases it.
            // Nothing happens when no file exists, and any exception resets the flag and label.
            R.id.btnPlayRecording -> {
                try {
                    val path = getExternalFilesDir(null)!!.absolutePath + "/el_sentences/" +this.category+"_"+ selectedPhrase!!.phraseID + ".3gp"
                    val speakingExists = File(path).exists()
                    if (speakingExists) {
                        if (!isRecordingPlaying) {
                            if (recordingPlayer == null) {
                                recordingPlayer = MediaPlayer().apply {
                                    setDataSource(path)
                                    prepareAsync()
                                }
                            }
                            recordingPlayer?.setOnCompletionListener {
                                isRecordingPlaying = false
                                playRecordingButton.text = "Play Rec"
                                recordingPlayer?.release()
                                recordingPlayer = null
                            }
                            recordingPlayer?.setOnPreparedListener {
                                isRecordingPlaying = true
                                playRecordingButton.text = "Stop"
                                recordingPlayer?.start()
                            }

                        } else {
                            isRecordingPlaying = false
                            recordingPlayer?.stop()
                            recordingPlayer?.release()
                            recordingPlayer = null
                            playRecordingButton.text = "Play Rec"
                        }
                    }
                } catch (pr: Exception) {
                    isRecordingPlaying = false
                    playRecordingButton.text = "Play Rec"
                }
            }
            // Toggles recording. startRecording releases the recorder and rethrows when it fails
            // to start, and that failure lands in this catch. A successful stop enables Play Rec,
            // since the file now exists.
            R.id.btnRecord -> {
                if (!isRecording) {
                    try {
                        this.startRecording()
                    } catch (ex: Exception) {
                        isRecording = false
                        isRecordingPlaying = false
                        recordButton.text = "Record"
                    }
                } else {
                    try {
                        this.stopRecording()
                        isRecording = false
                        recordButton.text = "Record"
                        isRecordingPlaying = false
                        playRecordingButton.background = playRecordingEnabledDrawable
                    } catch (s: Exception) {
                        isRecording = false
                        isRecordingPlaying = false
                        recordButton.text = "Record"
                    }
                }
            }
            // Passes the row index that getView stored, so the sample highlights the right row.
            R.id.btnPronounce -> {
                this.playRemoteSample(
                    this.category+"."+ selectedPhrase!!.phraseID + ".mp3",
                    selectedPhrase!!.position
                )

            }
        }
    }

    /**
     * Method for the initial call
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. The drawables are created before any listener can use them, and
        // views are bound before setupPhraseList dereferences phraseList. The detail panel is made
        // INVISIBLE so the first row tap animates it in.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sentences)
        playRecordingEnabledDrawable =
            RoundedColorDrawable.createDrawable(resources, 20.0f, Color.parseColor("#10A8F9"))
        playRecordingDisabledDrawable =
            RoundedColorDrawable.createDrawable(resources, 20.0f, Color.parseColor("#D3D4D5"))
        listenDrawable =
            RoundedColorDrawable.createDrawable(resources, 20.0f, Color.parseColor("#0DD56B"))
        recordDrawable =
            RoundedColorDrawable.createDrawable(resources, 20.0f, Color.parseColor("#EAA212"))
        // Asks for microphone access up front; startRecording asks again if it was refused.
        requestRecordPermission()
        val title = findViewById<TextView>(R.id.form_title)
        title.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)
        val score = findViewById<View>(R.id.score)
        if (score is TextView) {
            val scoreView = score as TextView
            scoreView.typeface = nunitoTypeface
        }

        // set on-click listeners for the back-buttons
        findViewById<ImageButton>(R.id.backbutton).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.relBack).setOnClickListener(this)
        this.phraseList =findViewById<ListView>(R.id.lstList)
        this.loadingLabel = findViewById<TextView>(R.id.txtLoading)
        this.loadingLabel.text =""
        this.speakingDetailLayout = findViewById<RelativeLayout>(R.id.relSpeakingDetail)
        findViewById<ImageButton>(R.id.btnCloseSpeakingDetail).setOnClickListener(this)
        this.phraseText = findViewById<TextView>(R.id.txtText)
        this.sampleAudioButton = findViewById<Button>(R.id.btnPronounce)
        this.sampleAudioButton.background = listenDrawable
        this.recordButton = findViewById(R.id.btnRecord)
        this.recordButton.background = recordDrawable
        playRecordingButton = findViewById(R.id.btnPlayRecording)
        sampleAudioButton.setOnClickListener(this)
        recordButton.setOnClickListener(this)
        playRecordingButton.setOnClickListener(this)
        this.setupPhraseList()
        this.updateScore()
        speakingDetailLayout.visibility = View.INVISIBLE
        this.setupAd()
    }
}
