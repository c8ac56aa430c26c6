/*
 * Shows a list of phrases for one topic read from an asset file, and lets the user hear a sample
 * clip streamed over HTTP, record their own attempt with the microphone and play that recording
 * back. onCreate reads the title and topic id from the intent, builds the list through setupList
 * and loadPhrases, and hides the loading overlay and the detail panel. Tapping a row stores it in
 * selectedPhrase and brings in the detail panel, whose buttons drive playSample, startRecording,
 * stopRecording and a MediaPlayer for the saved file, all keyed by topicId and the selected phrase
 * id. Flags such as isSampleLoading, isRecording and isPlayingRecording, together with the
 * nullable players and recorder, carry state between taps and are released in onDestroy.
 */
package com.norvotia.learnspanish

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.dialogs.Translations
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class SpeakingPhrasesForm : AppCompatActivity(), View.OnClickListener {

    /**
     * Set from the intent in onCreate before setupList runs; it names the asset file, a folder in
     * the sample URL and the prefix of each recording file name.
     */
    private var topicId: String? = null
    /**
     * Language code from AppUtils, passed to pickTranslation to choose each row's second line.
     */
    private var userLanguage: String = ""

    private lateinit var lstList: ListView
    /**
     * Null when loadPhrases fails; the adapter and the sample callbacks index it by row position.
     */
    private var phrases: ArrayList<SpeakingPhrase>? = null
    private var phraseAdapter: SpeakingPhrasesAdapter? = null

    private lateinit var relLoading: RelativeLayout
    private lateinit var txtLoading: TextView
    /**
     * Row index of the sample now loading or playing, kept so a tap on the overlay can clear that
     * row's highlight.
     */
    private var loadingPosition = 0

    private lateinit var relSpeakingDetail: RelativeLayout
    private lateinit var txtText: TextView
    private lateinit var btnPlaySampleAudio: ImageButton
    private lateinit var btnRecord: ImageButton
    private lateinit var btnPlayRecording: ImageButton

    private var samplePlayer: MediaPlayer? = null
    /**
     * True from the start of playSample until completion, error or an overlay tap; while it is
     * true, further sample requests are ignored.
     */
    private var isSampleLoading = false
    /**
     * Set only by itemClickListener; the detail panel buttons read it with !!, which relies on the
     * panel having been opened from a row.
     */
    private var selectedPhrase: SpeakingPhrase? = null
    private var recorder: MediaRecorder? = null
    private var recordingPlayer: MediaPlayer? = null
    /**
     * isRecording switches the record button between start and stop; isPlayingRecording switches
     * the playback button between play and stop.
     */
    private var isRecording = false
    private var isPlayingRecording = false

//#region AD Fields
    private var adView: AdView? = null


//#endregion

    private class SpeakingPhrase(val phraseID: String, val phrase: String, val translation: Translations?) {
        /**
         * Set while this row's sample loads or plays, so getView gives the row the active
         * background.
         */
        var isActive = false
        /**
         * Filled in by getView each time the row is drawn, and passed to playSample as the index
         * into phrases.
         */
        var position = -1
    }

    //#region Event Handlers
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speaking_phrases)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.statusBarColor = Color.parseColor("#65A6F0")
        }

        userLanguage = AppUtils.getUserLanguage(this)

        // Asked up front so the record button usually finds the permission granted; startRecording
        // asks again if it is still missing.
        requestRecordPermission()

        val txtTitle = findViewById<View>(R.id.txtTitle) as TextView
        // The activity must be started with extras carrying title and topic_id, or the !! throws.
        txtTitle.text = intent.extras!!.getString("title")

        topicId = intent.extras!!.getString("topic_id")
        lstList = findViewById(R.id.lstList)
        findViewById<View>(R.id.relBack).setOnClickListener(this)
        findViewById<View>(R.id.imgBack).setOnClickListener(this)

        relLoading = findViewById(R.id.relLoading)
        relLoading.visibility = View.INVISIBLE
        // Tapping the overlay hides it and cancels the row highlight; see the relLoading branch of
        // onClick.
        relLoading.setOnClickListener(this)
        txtLoading = findViewById(R.id.txtLoading)

        // Must follow the topicId and lstList assignments above, since the asset path and the
        // adapter's target come from them.
        setupList()

        relSpeakingDetail = findViewById<View>(R.id.relSpeakingDetail) as RelativeLayout
        findViewById<ImageButton>(R.id.btnCloseSpeakingDetail).setOnClickListener(this)
        txtText = findViewById(R.id.txtText)

        btnPlaySampleAudio = findViewById<ImageButton>(R.id.btnPronounce).apply { setOnClickListener(this@SpeakingPhrasesForm) }
        btnRecord = findViewById<ImageButton>(R.id.btnRecord).apply { setOnClickListener(this@SpeakingPhrasesForm) }
        btnPlayRecording = findViewById<ImageButton>(R.id.btnPlayRecording).apply { setOnClickListener(this@SpeakingPhrasesForm) }

        // The panel starts hidden; itemClickListener tests for INVISIBLE to decide whether to
        // animate it in.
        relSpeakingDetail.visibility = View.INVISIBLE

        loadAd()
    }

    /**
     * Releases both players and the recorder so audio and microphone resources are not held after
     * the screen closes; any exception during this teardown is swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val player = samplePlayer
            if (player != null) {
                if (player.isPlaying) {
                    player.stop()
                }
                player.release()
                samplePlayer = null
            }

            recordingPlayer?.release()
            recordingPlayer = null

            recorder?.stop()
            recorder?.release()
            recorder = null
        } catch (ignore: Exception) {
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgBack, R.id.relBack -> finish()
            R.id.relLoading -> {
                try {
                    relLoading.visibility = View.INVISIBLE
                    // Clears the busy flag and the row highlight so another sample can be
                    // requested; the player itself keeps going and is released by the next
                    // playSample call.
                    if (loadingPosition >= 0) {
                        isSampleLoading = false
                        phrases!![loadingPosition].isActive = false
                        phraseAdapter!!.notifyDataSetChanged()
                    }
                } catch (ignore: Exception) {
                }
            }
            R.id.btnCloseSpeakingDetail -> {
                // Slides the panel down over 200 ms; onEnd sets it INVISIBLE, the state
                // itemClickListener checks before showing it again.
                val animator = YoYo.with(Techniques.SlideOutDown).pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(AccelerateDecelerateInterpolator())
                        .delay(0).duration(200).repeat(0)
                        .onStart { animator -> relSpeakingDetail.visibility = View.VISIBLE }.onEnd { animator -> relSpeakingDetail.visibility = View.INVISIBLE }
                animator.playOn(relSpeakingDetail)
            }
            R.id.btnPronounce -> {
                // The sample name is topic id, a dot, phrase id and .mp3; for topic t1 and phrase
                // 5 it is t1.5.mp3, which playSample fetches under a t1 folder.
                val sampleName = "$topicId.${selectedPhrase!!.phraseID}.mp3"
                playSample(sampleName, selectedPhrase!!.position)
            }
            R.id.btnPlayRecording -> {
                try {
                    // Same path rule as itemClickListener and startRecording, so the three must
                    // stay in step: for topic t1 and phrase 5 it ends in el_sentences/t1_5.3gp.
                    // When no file exists the tap does nothing.
                    val recordingPath = getExternalFilesDir(null)!!.absolutePath + "/el_sentences/" + topicId + "_" + selectedPhrase!!.phraseID + ".3gp"
                    val recordingFile = File(recordingPath)

                    if (recordingFile.exists()) {
                        if (!isPlayingRecording) {
                            // An existing player is reused; after completion, a stop or a change
                            // of phrase it is released and set to null, so the next tap builds a
                            // fresh one.
                            if (recordingPlayer == null) {
                                val newPlayer = MediaPlayer()
                                newPlayer.setDataSource(recordingPath)
                                // Preparation is asynchronous; playback starts in the prepared
                                // listener set below, which also swaps the icon to the pause
                                // image.
                                newPlayer.prepareAsync()
                                recordingPlayer = newPlayer
                            }

                            // On completion the player is released, so the next tap rebuilds it
                            // from the file, which may have been recorded again meanwhile.
                            recordingPlayer?.setOnCompletionListener { mp ->
                                isPlayingRecording = false
                                btnPlayRecording.setImageResource(R.drawable.playrecicon2)

                                recordingPlayer?.release()
                                recordingPlayer = null
                            }

                            recordingPlayer?.setOnPreparedListener { mp ->
                                isPlayingRecording = true
                                btnPlayRecording.setImageResource(R.drawable.playrecpauseicon2)

                                recordingPlayer?.start()
                            }
                        } else {
                            // A tap while the recording plays stops and releases the player and
                            // restores the play icon.
                            isPlayingRecording = false
                            recordingPlayer?.stop()
                            recordingPlayer?.release()
                            recordingPlayer = null

                            btnPlayRecording.setImageResource(R.drawable.playrecicon2)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while building or preparing the player leaves playback idle with
                    // the play icon.
                    isPlayingRecording = false
                    btnPlayRecording.setImageResource(R.drawable.playrecicon2)
                }
            }
            R.id.btnRecord -> {
                // The button toggles: the first tap starts recording and the next one stops it. If
                // permission is missing, startRecording returns without changing any state.
                if (!isRecording) {
                   try {
                       startRecording()
                   }
                   catch (e: Exception) {
                       isRecording = false
                       isPlayingRecording = false
                       btnRecord.setImageResource(R.drawable.start_record2)
                   }
                }
                else {
                    try {
                        // After stopping, a file exists for this phrase, so the playback icon is
                        // set to its enabled play image.
                        stopRecording()
                        isRecording = false
                        btnRecord.setImageResource(R.drawable.start_record2)
                        isPlayingRecording = false
                        btnPlayRecording.setImageResource(R.drawable.playrecicon2)
                    }
                    catch (e: Exception) {
                        // A failing stop still ends the session on screen, because stopRecording
                        // releases the recorder in its finally block either way.
                        isRecording = false
                        btnRecord.setImageResource(R.drawable.start_record2)
                        isPlayingRecording = false
                    }
                }
            }
        }
    }

    /**
     * Attached to each row layout by the adapter; the clicked view's tag is the SpeakingPhrase
     * stored in getView.
     */
    private val itemClickListener = View.OnClickListener { v ->
        val selectedItem = v.tag as SpeakingPhrase
        selectedPhrase = v.tag as SpeakingPhrase

        // translation is null only for label rows, whose row layout is hidden, so a clickable row
        // always has Spanish text to show.
        txtText.text = selectedPhrase!!.translation!!.spanish

        val recordingPath = this@SpeakingPhrasesForm.getExternalFilesDir(null)!!.absolutePath + "/el_sentences/" + topicId + "_" + selectedPhrase!!.phraseID + ".3gp"
        val recordingFile = File(recordingPath)
        // The enabled play icon is shown only when a recording for this phrase is already on disk.
        val playButtonId = if (recordingFile.exists()) R.drawable.playrecicon else R.drawable.playrecdisabledicon

        btnPlayRecording.setImageResource(playButtonId)

        // The previous phrase's recording player is released, so play builds one for this phrase.
        recordingPlayer?.release()
        recordingPlayer = null
        isPlayingRecording = false

        // If the panel is already up, only its text and icon change; otherwise it bounces in over
        // 400 ms.
        if (relSpeakingDetail.visibility == View.INVISIBLE) {
            val animator = YoYo.with(Techniques.BounceInUp).pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .delay(0).duration(400).repeat(0)
                    .onStart { animator -> relSpeakingDetail.visibility = View.VISIBLE }
            animator.playOn(relSpeakingDetail)
        }
    }
    //#endregion

    //#region Methods
    private fun setupList() {
        // The asset path is speaking/ plus the topic id plus .txt, e.g. speaking/t1.txt for topic
        // t1.
        phrases= loadPhrases(this@SpeakingPhrasesForm, "speaking/$topicId.txt")
        phraseAdapter = SpeakingPhrasesAdapter(this@SpeakingPhrasesForm, R.layout.row_speaking_phrase, phrases!!)
        lstList.adapter = phraseAdapter
    }

    /**
     * Reads the asset line by line into SpeakingPhrase items in file order, skipping blank lines
     * and lines starting with //. A line with no bar becomes a label item with an empty id and the
     * trimmed line as its text. Any exception, including a bar-separated line with fewer than 30
     * fields or a field with no =, makes the method return null rather than a partial list.
     */
    private fun loadPhrases(context: Context, file_path: String): ArrayList<SpeakingPhrase>? {
        try {
            val itemList = ArrayList<SpeakingPhrase>()
            val input = context.assets.open(file_path)
            val reader = BufferedReader(InputStreamReader(input))

            var line: String? = ""
            while (reader.readLine().also({ line = it }) != null) {
                if (line!!.trim().startsWith("//") || line!!.trim().isEmpty()) continue

                var phrase = ""
                var phraseID = ""
                var translation: Translations? = null
                val parts = line!!.split("\\|".toRegex()).toTypedArray()
                if (parts.size > 1) {
                    // Field 0 is the id and field 1 the English text; fields 2 to 29 are key=value
                    // pairs whose value is the piece after the first =. For "7 | Thank you |
                    // es=Gracias | ..." the id is 7, english is Thank you and spanish is Gracias.
                    // The key before = is not checked, so field order alone decides the language.
                    phraseID = parts[0].trim()
                    phrase = parts[1].trim()
                    translation = Translations()

                    translation.english = phrase
                    // The Spanish text, field 2, is the text shown for each phrase in the list and
                    // in the detail panel.
                    translation.spanish = parts[2].trim().split("=".toRegex()).toTypedArray()[1].trim()

                    translation.french = parts[3].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.portuguese = parts[4].trim().split("=".toRegex()).toTypedArray()[1].trim()

                    translation.german = parts[5].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.turkish = parts[6].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.arabic = parts[7].trim().split("=".toRegex()).toTypedArray()[1].trim()

                    translation.vietnamese = parts[8].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.hindi = parts[9].trim().split("=".toRegex()).toTypedArray()[1].trim()

                    translation.italian = parts[10].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.dutch = parts[11].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.indonesian = parts[12].trim().split("=".toRegex()).toTypedArray()[1].trim()

                    translation.japanese = parts[13].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.russian = parts[14].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.korean = parts[15].trim().split("=".toRegex()).toTypedArray()[1].trim()

                    translation.swedish = parts[16].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.finnish = parts[17].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.romanian = parts[18].trim().split("=".toRegex()).toTypedArray()[1].trim()

                    translation.thai = parts[19].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.bengali = parts[20].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.malay = parts[21].trim().split("=".toRegex()).toTypedArray()[1].trim()

                    translation.norwegian = parts[22].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.czech = parts[23].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.greek = parts[24].trim().split("=".toRegex()).toTypedArray()[1].trim()

                    translation.danish = parts[25].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.ukrainian = parts[26].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.hungarian = parts[27].trim().split("=".toRegex()).toTypedArray()[1].trim()

                    translation.polish = parts[28].trim().split("=".toRegex()).toTypedArray()[1].trim()
                    translation.chineseSimplified = parts[29].trim().split("=".toRegex()).toTypedArray()[1].trim()
                }
                else {
                    // An empty id and a null translation mark this item as a heading, which
                    // getView draws in the label view.
                    phrase = line!!.trim()
                }

                itemList.add(SpeakingPhrase(phraseID, phrase, translation))
            }

            reader.close()
            input.close()

            return itemList
        } catch (ignore: Exception) {
            return null
        }

    }

    /**
     * Caches a row's child views on the row itself, so a recycled row skips the findViewById
     * lookups.
     */
    private class ContentViewHolder {
        var phraseView: TextView? = null
        var translationView: TextView? = null
        var labelView: TextView? = null
        var rowLayout: RelativeLayout? = null
    }

    private inner class SpeakingPhrasesAdapter(context: Context, textViewResourceId: Int, private val items: ArrayList<SpeakingPhrase>) : ArrayAdapter<SpeakingPhrase>(context, textViewResourceId, items) {
        /**
         * Rows are recycled: a new row is inflated and its views cached in a ContentViewHolder
         * only when cv is null. Rows with an id show the Spanish text and the user's translation;
         * label rows hide the row layout and show the heading text instead.
         */
        override fun getView(position: Int, cv: View?, parent: ViewGroup): View {
            val holder: ContentViewHolder
            val view: View

            if (cv == null) {
                val vi = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                view = vi.inflate(R.layout.row_speaking_phrase, null)

                holder = ContentViewHolder()
                holder.phraseView = view.findViewById<TextView>(R.id.txtPhrase)
                holder.translationView = view.findViewById<TextView>(R.id.txtPhraseTranslation)
                holder.labelView = view.findViewById<TextView>(R.id.txtLabel)
                holder.rowLayout = view.findViewById<RelativeLayout>(R.id.relPhrase)
                // The listener is attached once per inflated row; the item it acts on comes from
                // the row layout's tag, set below on every bind.
                holder.rowLayout?.setOnClickListener(itemClickListener)


                view.tag = holder
            } else {
                view = cv
                holder = cv.tag as ContentViewHolder
            }

            val item = items[position]
            item.position = position
            if (item.phraseID !== "") {
                holder.rowLayout!!.visibility = View.VISIBLE
                holder.labelView!!.visibility = View.INVISIBLE
                // Reset on every bind, so a recycled row always hands the click listener the item
                // now at this position.
                holder.rowLayout!!.tag = item

                holder.phraseView?.text = item.translation?.spanish
                val translation = pickTranslation(userLanguage, item.translation)
                holder.translationView?.text = translation
                holder.translationView?.visibility = View.VISIBLE
                // For es, for unknown codes and for missing translations the text is empty, and
                // GONE removes the line so it takes no space.
                if (translation.isEmpty()) {
                    holder.translationView?.visibility = View.GONE
                }

                // The background is reset before the active check, since a recycled row may still
                // carry the active image.
                holder.rowLayout?.setBackgroundResource(R.drawable.bgr_speaking_phrase)
                if (item.isActive)
                {
                    holder.rowLayout?.setBackgroundResource(R.drawable.bgr_speaking_phrase_active)
                }
            } else {
                holder.rowLayout?.visibility = View.INVISIBLE
                holder.labelView!!.visibility = View.VISIBLE
                holder.labelView!!.text = item.phrase
            }

            return view
        }
    }

    /**
     * Streams one sample at a time: it marks the row active, shows the overlay in its loading
     * colour and builds a new MediaPlayer for a URL built from topicId and source. The prepared
     * listener turns the overlay to its playing colour and starts playback; completion and error
     * both release the player and clear the flag and highlight, and an error leaves the overlay
     * showing the error code.
     */
    private fun playSample(source: String, position: Int) {
        try {
            if (isSampleLoading) {
                return
            }

            isSampleLoading = true
            loadingPosition = position
            txtLoading.text = "Loading..."
            relLoading.setBackgroundColor(Color.parseColor("#185CE4")) //Indicate loading state
            relLoading.visibility = View.VISIBLE

            phrases!![position].isActive = true
            phraseAdapter!!.notifyDataSetChanged() //Add bgr

            // A sample still playing after a tap on the overlay is released before the next one.
            samplePlayer?.release()
            samplePlayer = MediaPlayer()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                samplePlayer!!.setAudioAttributes(audioAttributes)
            }

            val headers: MutableMap<String, String> = HashMap<String, String>()
            // Sent with the stream request through the headers map of setDataSource.
            headers["User-Agent"] = "Mozilla/5.0"
            samplePlayer!!.setDataSource(this@SpeakingPhrasesForm, Uri.parse("https://audio-host.example/speaking_spanish/$topicId/$source"), headers)
            samplePlayer!!.setOnPreparedListener { player ->
                txtLoading.text = "Playing..."
                relLoading.setBackgroundColor(Color.parseColor("#0EBF29")) //Indicate play state

                player.start()
            }
            samplePlayer!!.prepareAsync()
            samplePlayer!!.setOnCompletionListener { mp ->
                isSampleLoading = false
                mp.release()
                samplePlayer = null

                phrases!![position].isActive = false
                phraseAdapter!!.notifyDataSetChanged() //Remove bgr

                relLoading.visibility = View.INVISIBLE
            }
            samplePlayer!!.setOnErrorListener { mp, what, extra ->
                isSampleLoading = false
                mp.release()
                samplePlayer = null

                phrases!![position].isActive = false
                phraseAdapter!!.notifyDataSetChanged() //Remove bgr

                relLoading.setBackgroundColor(Color.parseColor("#D62E59")) //Indicate error state
                relLoading.visibility = View.VISIBLE
                txtLoading.text = "Error (Code $what)"

                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return@setOnErrorListener true
            }
        } catch (ignore: Exception) {
            // Failures thrown at once, e.g. by setDataSource, undo the loading state here instead
            // of in the listeners.
            isSampleLoading = false
            phrases!![position].isActive = false
            phraseAdapter!!.notifyDataSetChanged() //Remove bgr
            relLoading.visibility = View.INVISIBLE
        }
    }

    //#region Record Methods
    private fun startRecording() {
        // Without RECORD_AUDIO it only asks again and returns, leaving isRecording false and the
        // icon unchanged.
        if (!AppUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            requestRecordPermission()
            return
        }

        val newRecorder = MediaRecorder()

        newRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        newRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        newRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

        // One output file per topic and phrase; recording again for the same phrase overwrites it.
        val soundPath = this@SpeakingPhrasesForm.getExternalFilesDir(null)!!.absolutePath + "/el_sentences/" + topicId + "_" + selectedPhrase!!.phraseID + ".3gp"
        newRecorder.setOutputFile(soundPath)

        try {
            newRecorder.prepare()
            newRecorder.start()
        } catch (e: Exception) {
            newRecorder.release()
            throw e
        }
        // Assigned only after start succeeds, so a failure in prepare or start releases it and
        // leaves isRecording false and the record icon unchanged.
        recorder = newRecorder

        isRecording = true
        btnRecord.setImageResource(R.drawable.stop_record2);
    }

    private fun stopRecording() {
        // stop throws when no audio was captured yet; the recorder is released either way.
        try {
            recorder?.stop()
        } finally {
            recorder?.release()
            recorder = null
        }
    }

    private fun requestRecordPermission() {
        val permissions = arrayOf<String>(
                Manifest.permission.RECORD_AUDIO
        )

        if (!AppUtils.hasPermissions(this, permissions[0])) {
            // Request code 1; no permission result callback is overridden here, so each record tap
            // checks the permission again.
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
    }
    //#endregion

    fun pickTranslation(language: String?, translation: Translations?): String {
        // Maps the user's language code to the matching translation field, e.g. fr returns
        // translation.french. Null inputs, es, any code not listed and a null field all give an
        // empty string.
        if (language == null || translation == null) {
            return ""
        }

        // Keys such as gr, po, nb and cns are matched exactly, so they must equal the strings
        // AppUtils.getUserLanguage returns.
        when (language) {
            "en" -> return translation.english ?: ""
            "ar" -> return translation.arabic ?: ""
            "fr" -> return translation.french ?: ""
            "de" -> return translation.german ?: ""
            "pt" -> return translation.portuguese ?: ""
            "es" -> return ""
            "vi" -> return translation.vietnamese ?: ""
            "hi" -> return translation.hindi ?: ""
            "nl" -> return translation.dutch ?: ""
            "id" -> return translation.indonesian ?: ""
            "it" -> return translation.italian ?: ""
            "ja" -> return translation.japanese ?: ""
            "hu" -> return translation.hungarian ?: ""
            "ru" -> return translation.russian ?: ""
            "ko" -> return translation.korean ?: ""
            "sv" -> return translation.swedish ?: ""
            "fi" -> return translation.finnish ?: ""
            "ro" -> return translation.romanian ?: ""
            "th" -> return translation.thai ?: ""
            "bn" -> return translation.bengali ?: ""
            "ms" -> return translation.malay ?: ""
            "nb" -> return translation.norwegian ?: ""
            "cs" -> return translation.czech ?: ""
            "gr" -> return translation.greek ?: ""
            "da" -> return translation.danish ?: ""
            "uk" -> return translation.ukrainian ?: ""
            "tr" -> return translation.turkish ?: ""
            "po" -> return translation.polish ?: ""
            "cns" -> return translation.chineseSimplified ?: ""
        }

        return ""
    }
    //#endregion

//#region AD Methods
    private fun loadAd() {
        try {
            // Creates an AdView in code, adds it to adViewContainer and sends one request; the
            // listener shows the view on load and removes it from layout on failure.
            // NoClassDefFoundError is caught in its own clause because it is an Error, which the
            // Exception clause would not catch.
            val adContainer = findViewById<View>(R.id.adViewContainer) as LinearLayout
            adView = AdView(this)
            adView!!.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            adView!!.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    adView!!.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adView!!.visibility = View.GONE
                }
            })

            adView!!.setVisibility(View.VISIBLE)
            adContainer.addView(adView)
            val adRequest = AdRequest.Builder().build()
            // Size and unit id are both set before loadAd, as the AdView needs them before a
            // request.
            adView!!.setAdSize(AppUtils.getAdSize(this))
            adView!!.loadAd(adRequest)
        } catch (ignore: NoClassDefFoundError) {
            adView?.visibility = View.GONE
        } catch (ignore: Exception) {
            adView?.visibility = View.GONE
        }
    }
//#endregion
}
