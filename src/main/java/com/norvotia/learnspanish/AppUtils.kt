/*
 * Gathers app-wide helpers in one singleton object: sound playback from raw resources and asset
 * MP3s, unit and screen conversions, mapping of topic names to asset files, parsing of
 * pipe-separated word and course files, Glide image loading into views, an info dialog, looping
 * YoYo animations, confetti bursts and a small stored-settings layer. Topic words flow from
 * loadTopicWords, which picks a per-topic getter; each getter joins "db/" with the name from
 * getTopicFileName and hands it to parseTopicFile, which turns each line into a VocabWord. Course
 * words reach the same parser through getCourseWords with a numeric index. The object also holds
 * shared mutable state: a progress counter that callers set and updateStars turns into gifts, and
 * a lazily created UserDataDbHelper that ensureStorage must create before the language getter and
 * setter use it.
 */
package com.norvotia.learnspanish

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.dialogs.PhonemeEntry
import app.dialogs.ProgressKind
import app.dialogs.Topic
import app.dialogs.TopicItem
import app.dialogs.TypefaceCache
import app.dialogs.VocabWord
import app.dialogs.ElearningPrefsKt.getGifts
import app.dialogs.GlideExtensionsKt.getRequestManager
import app.dialogs.ElearningPrefsKt.setGifts

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import java.io.File
import java.util.Random

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdSize

/**
 * As a Kotlin object it has a single instance per process, so its var fields are shared by every
 * caller. They change only through setProgress, updateStars and initStorage.
 */
object AppUtils {

    /**
     * Stays null until initStorage runs. ensureStorage creates it on first use by the language
     * methods, and getStorage hands out whatever is current, which may still be null.
     */
    private var storage: UserDataDbHelper? = null
    /**
     * Points not yet turned into gifts. updateStars takes them away in steps of 40 and leaves the
     * remainder here.
     */
    private var progress = 0
    /**
     * Fixed YoYo techniques exposed through the getters below, so every caller gets the same enter
     * and exit effects.
     */
    private val zoomInTechnique = Techniques.ZoomInLeft
    private val bounceInTechnique = Techniques.BounceInRight
    private val zoomOutTechnique = Techniques.ZoomOutRight
    private val slideOutTechnique = Techniques.SlideOutRight

    /**
     * Replaces the counter outright rather than adding to it, so any points updateStars has not
     * yet converted are overwritten.
     */
    fun setProgress(p: Int) {
        progress = p
    }

    fun getProgress(): Int = progress

    fun getBounceInTechnique() = bounceInTechnique
    fun getZoomInTechnique() = zoomInTechnique
    fun getZoomOutTechnique() = zoomOutTechnique
    fun getSlideOutTechnique() = slideOutTechnique

    /**
     * Checks each permission in turn and returns false at the first one not granted. Below API 23
     * the loop is skipped and true is returned, because runtime permissions do not exist there. An
     * empty vararg also yields true.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (p in permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    // ----------------------------
    // PS SOUND
    // ----------------------------
    fun playSound(context: Context, resId: Int) {
        try {
            val player = MediaPlayer.create(context, resId)!!
            player.start()
            player.setOnCompletionListener { it.release() }
        } catch (_: Exception) {
        }
    }

    /**
     * Expects a player whose data source the caller has already set. Both listeners are registered
     * before prepareAsync, so the player starts itself once prepared and is released after
     * playback. The caller must not reuse it afterwards.
     */
    fun playWhenPrepared(player: MediaPlayer) {
        try {
            player.setOnCompletionListener { it.release() }
            player.setOnPreparedListener { it.start() }
            player.prepareAsync()
        } catch (_: Exception) {
        }
    }

    /**
     * Plays assets/audio/<word in lower case>.mp3 through the caller's player without blocking.
     * For example, word "Perro" reads audio/perro.mp3. A missing asset makes openFd throw, and the
     * catch swallows it, so nothing plays.
     */
    fun playAudioAsync(context: Context, word: String, mp: MediaPlayer) {
        try {
            val descriptor = context.assets.openFd("audio/" + word.lowercase() + ".mp3")
            val start = descriptor.startOffset
            val end = descriptor.length
            // Assets sit inside the packed APK file, so the player is given the descriptor
            // together with the start offset and length of this one entry. The third argument is a
            // length, which is why descriptor.length is passed rather than an end position.
            mp.setDataSource(descriptor.fileDescriptor, start, end)
            // Closing the asset descriptor after setDataSource leaves the player its own reference
            // to the data, so the descriptor is not kept open while playing.
            descriptor.close()
            mp.prepareAsync()
            // After playback the player is released, so the instance passed in is spent and the
            // caller needs a new one for the next word.
            mp.setOnCompletionListener { it.release() }
            mp.setOnPreparedListener { it.start() }
        } catch (_: Exception) {
        }
    }

    /**
     * Blocking counterpart of playAudioAsync that reads the same audio/<word>.mp3 path. prepare()
     * holds the calling thread until the player is ready, then playback starts at once.
     */
    fun playAudio(context: Context, word: String) {
        var mp: MediaPlayer? = null
        try {
            val descriptor = context.assets.openFd("audio/" + word.lowercase() + ".mp3")
            val start = descriptor.startOffset
            val end = descriptor.length
            // A new player is made for each call, so overlapping calls play at the same time. Each
            // one is released when its own playback completes, or at once when it fails to play.
            mp = MediaPlayer()
            mp?.setDataSource(descriptor.fileDescriptor, start, end)
            descriptor.close()
            mp?.prepare()
            mp?.start()

            // The listener releases the finished player and clears mp, which is why mp is declared
            // as a var captured by the lambda.
            mp?.setOnCompletionListener { p ->
                try {
                    p.release()
                    mp = null
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
            // Reached when opening the asset, setting the source, preparing or starting fails. If
            // openFd itself threw, mp is still null and the ?. call does nothing, so only a player
            // that was created gets released.
            mp?.release()
        }
    }

    /**
     * Plays the recorded MP3 named by the word's getAudioName through playAudio. Any exception
     * from either call is swallowed.
     */
    fun speakWord(context: Context, wordObj: VocabWord, tts: TextToSpeech? = null) {
        try {
            playAudio(context, wordObj.getAudioName())
        } catch (_: Exception) {
        }
    }

    // ----------------------------
    // Utils
    // ----------------------------
    fun randomInRange(min: Int, max: Int): Int {
        val r = Random()
        return r.nextInt((max + 1 - min)) + min
    }

    /**
     * Returns the view's top-left corner in screen coordinates as [x, y]. The confetti helpers
     * subtract two of these to get one view's position inside another.
     */
    fun getViewLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * Scales by density and the user's font scale, then toInt truncates toward zero. For example,
     * 7 sp at a combined factor of 1.5 is 10.5 and becomes 10 px.
     */
    fun spToPx(sp: Float, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()
    }

    /**
     * Density-only scaling, also truncated. For example, 25 dp at density 1.5 is 37.5 and becomes
     * 37 px.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
    }

    /**
     * Turns the screen width in pixels into dp for the ads library. For example, 1080 px at
     * density 2.75 gives 392.7, truncated to 392. That width yields an adaptive anchored banner
     * size for the current orientation.
     */
    fun getAdSize(activity: Activity): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * Returns true only when the system reports an active network that is connected. With no
     * active network, activeNetworkInfo is null and the result is false. It checks the device
     * link, not whether any particular server can be reached.
     */
    fun isNetworkAvailable(pContext: Context): Boolean {
        val cm = pContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        return netInfo != null && netInfo.isConnected
    }

    /**
     * Both the input and each enum name are lower-cased before matching, so "partsofhorse" and
     * "PartsOfHorse" both give "horse". Any other topic yields an empty string.
     */
    fun getTopicCode(pTopic: String): String {
        return when (pTopic.lowercase()) {
            Topic.PartsOfHorse.name.lowercase() -> "horse"
            Topic.Family.name.lowercase() -> "family"
            Topic.SolarSystem.name.lowercase() -> "solarsystem"
            else -> ""
        }
    }

    /**
     * Collects the names of all Topic entries that are not listed in the first branch, shuffles
     * them and returns the first pQuantity. Listing an entry in that empty branch is what excludes
     * it, so adding a topic there removes it from the random pick.
     */
    fun getRandomTopicNames(pQuantity: Int): ArrayList<String> {
        val topics = ArrayList<String>()
        for (t in Topic.entries) {
            when (t) {
                Topic.Alphabet,
                Topic.AmusementPark,
                Topic.Camping,
                Topic.Containers,
                Topic.Firefighting,
                Topic.Flowers,
                Topic.Gardening,
                Topic.Herbs,
                Topic.Landform,
                Topic.Landmarks,
                Topic.Stationery,
                Topic.Party,
                Topic.Plants,
                Topic.SeaAnimals,
                Topic.Shopping,
                Topic.Shops,
                Topic.SpecialEvents,
                Topic.SportEquipment,
                Topic.Tools,
                Topic.Toys,
                Topic.Winter,
                Topic.HealthyBreakfast,
                Topic.SummerTime,
                Topic.PartsOfHorse,
                Topic.DailyRoutines,
                Topic.AncientEgypt,
                Topic.AncientGreece,
                Topic.SolarSystem,
                Topic.FairyTales,
                Topic.PrepositionsOfPlace,

                Topic.CollectiveNouns,
                Topic.RoadSigns,
                Topic.ConstructionMachinery,
                Topic.CompoundNouns,
                Topic.IrregularPlurals,
                Topic.PairOfPictures,
                Topic.DaysOfWeek -> {
                }
                else -> {
                    val name = t.name.trim()
                    topics.add(name)
                }
            }
        }
        // Shuffling before taking the head gives a random subset in random order on each call.
        topics.shuffle()

        // subList needs pQuantity between 0 and the number of kept names, and throws
        // IndexOutOfBoundsException otherwise. Copying into a new ArrayList detaches the result
        // from the shuffled working list.
        val subList = topics.subList(0, pQuantity)
        return ArrayList(subList)
    }

    /**
     * Builds the topic menu from a fixed set of topics. Only topics added here appear, so an entry
     * such as Landmarks, which does have a file in getTopicFileName, is not offered. The order of
     * the add calls does not matter, because the result is sorted.
     */
    fun getTopicList(): ArrayList<TopicItem> {
        val retList = ArrayList<TopicItem>()
        retList.add(TopicItem(Topic.Alphabet))
        retList.add(TopicItem(Topic.Numbers))
        retList.add(TopicItem(Topic.Shapes))
        retList.add(TopicItem(Topic.Colors))
        retList.add(TopicItem(Topic.DaysOfWeek))
        retList.add(TopicItem(Topic.Months))
        retList.add(TopicItem(Topic.BodyParts))
        retList.add(TopicItem(Topic.Family))
        retList.add(TopicItem(Topic.Animals))
        retList.add(TopicItem(Topic.Insects))
        retList.add(TopicItem(Topic.Emotions))
        retList.add(TopicItem(Topic.Fruits))
        retList.add(TopicItem(Topic.Food))
        retList.add(TopicItem(Topic.Drinks))
        retList.add(TopicItem(Topic.Vegetables))
        retList.add(TopicItem(Topic.Nature))
        retList.add(TopicItem(Topic.Transport))
        retList.add(TopicItem(Topic.Technology))
        retList.add(TopicItem(Topic.ClothesAndAccessories))
        retList.add(TopicItem(Topic.Sport))
        retList.add(TopicItem(Topic.Appliances))
        retList.add(TopicItem(Topic.Bathroom))
        retList.add(TopicItem(Topic.LivingRoom))
        retList.add(TopicItem(Topic.Verbs))
        retList.add(TopicItem(Topic.Occupations))
        retList.add(TopicItem(Topic.School))
        retList.add(TopicItem(Topic.Graduation))
        retList.add(TopicItem(Topic.Places))
        retList.add(TopicItem(Topic.Kitchen))
        retList.add(TopicItem(Topic.Weather))
        retList.add(TopicItem(Topic.Flags))
        retList.add(TopicItem(Topic.Health))
        retList.add(TopicItem(Topic.Medicine))
        retList.add(TopicItem(Topic.Christmas))
        retList.add(TopicItem(Topic.Easter))
        retList.add(TopicItem(Topic.Halloween))
        retList.add(TopicItem(Topic.MusicalInstruments))
        retList.add(TopicItem(Topic.ChildrenBedroom))
        retList.add(TopicItem(Topic.CleaningSupplies))
        retList.add(TopicItem(Topic.Plants))
        // Sorts by lower-cased getTopicName, so capital letters do not affect the order.
        // sortedWith returns a new List, which is wrapped to match the ArrayList return type.
        return ArrayList(retList.sortedWith(compareBy { it.getTopicName().lowercase() }))
    }

    /**
     * Maps a topic name in any letter case to its word file under assets/db. Several file names
     * differ from the enum name: Christmas gives xmas.txt, Flags gives flags_all.txt and School
     * gives schoolitems.txt. A new topic therefore needs its own branch here. Any name without a
     * branch gives an empty string.
     */
    fun getTopicFileName(pTopic: String): String {
        return when (pTopic.lowercase()) {
            Topic.Numbers.name.lowercase() -> "numbers.txt"
            Topic.Alphabet.name.lowercase() -> "alphabets.txt"
            Topic.Animals.name.lowercase() -> "animals.txt"
            Topic.Shapes.name.lowercase() -> "shapes.txt"
            Topic.BodyParts.name.lowercase() -> "bodyparts.txt"
            Topic.Colors.name.lowercase() -> "colors.txt"
            Topic.Drinks.name.lowercase() -> "drinks.txt"
            Topic.DaysOfWeek.name.lowercase() -> "daysofweek.txt"
            Topic.Months.name.lowercase() -> "months.txt"
            Topic.Food.name.lowercase() -> "food.txt"
            Topic.Fruits.name.lowercase() -> "fruits.txt"
            Topic.Transport.name.lowercase() -> "transport.txt"
            Topic.Emotions.name.lowercase() -> "emotions.txt"
            Topic.Technology.name.lowercase() -> "technology.txt"
            Topic.ClothesAndAccessories.name.lowercase() -> "clothes.txt"
            Topic.Sport.name.lowercase() -> "sports.txt"
            Topic.Nature.name.lowercase() -> "nature.txt"
            Topic.Vegetables.name.lowercase() -> "vegetables.txt"
            Topic.Appliances.name.lowercase() -> "appliances.txt"
            Topic.Bathroom.name.lowercase() -> "bathroom.txt"
            Topic.LivingRoom.name.lowercase() -> "livingroom.txt"
            Topic.Verbs.name.lowercase() -> "verbs.txt"
            Topic.Occupations.name.lowercase() -> "occupations.txt"
            Topic.School.name.lowercase() -> "schoolitems.txt"
            Topic.Graduation.name.lowercase() -> "graduation.txt"
            Topic.Places.name.lowercase() -> "places.txt"
            Topic.Kitchen.name.lowercase() -> "kitchen.txt"
            Topic.Weather.name.lowercase() -> "weather.txt"
            Topic.Flags.name.lowercase() -> "flags_all.txt"
            Topic.Health.name.lowercase() -> "health.txt"
            Topic.Medicine.name.lowercase() -> "medicine.txt"
            Topic.Christmas.name.lowercase() -> "xmas.txt"
            Topic.Easter.name.lowercase() -> "easter.txt"
            Topic.Halloween.name.lowercase() -> "halloween.txt"
            Topic.Insects.name.lowercase() -> "insects.txt"
            Topic.Family.name.lowercase() -> "family.txt"
            Topic.MusicalInstruments.name.lowercase() -> "music_instruments.txt"
            Topic.Landmarks.name.lowercase() -> "landmarks.txt"
            Topic.HealthyBreakfast.name.lowercase() -> "healthy_breakfast.txt"
            Topic.SummerTime.name.lowercase() -> "summer_time.txt"
            Topic.PartsOfHorse.name.lowercase() -> "parts_of_horse.txt"
            Topic.DailyRoutines.name.lowercase() -> "daily_routines.txt"
            Topic.AncientEgypt.name.lowercase() -> "ancient_egypt.txt"
            Topic.AncientGreece.name.lowercase() -> "ancient_greece.txt"
            Topic.SolarSystem.name.lowercase() -> "solar_system.txt"
            Topic.FairyTales.name.lowercase() -> "fairy_tales.txt"
            Topic.PrepositionsOfPlace.name.lowercase() -> "prepositions.txt"
            Topic.ChildrenBedroom.name.lowercase() -> "children_bedroom.txt"
            Topic.CleaningSupplies.name.lowercase() -> "cleaning_supplies.txt"
            Topic.Plants.name.lowercase() -> "plants.txt"
            else -> ""
        }
    }

    /**
     * Picks the getter for the topic by comparing names with ignoreCase, so "Colors" and "colors"
     * both select getColors. Each getter reads its file through parseTopicFile, and the resulting
     * list is then sorted below.
     */
    fun loadTopicWords(pThis: Context, pTopic: String): ArrayList<VocabWord>? {
        var tmpWords: ArrayList<VocabWord>? = null
        if (pTopic.equals(Topic.Colors.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getColors(pThis, pTopic)
        } else if (pTopic.equals(Topic.Numbers.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getNumbers(pThis, pTopic)
        } else if (pTopic.equals(Topic.Alphabet.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getAlphabet(pThis, pTopic)
        } else if (pTopic.equals(Topic.Animals.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getAnimals(pThis, pTopic)
        } else if (pTopic.equals(Topic.Fruits.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getFruits(pThis, pTopic)
        } else if (pTopic.equals(Topic.Shapes.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getShapes(pThis, pTopic)
        } else if (pTopic.equals(Topic.Food.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getFood(pThis, pTopic)
        } else if (pTopic.equals(Topic.Drinks.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getDrinks(pThis, pTopic)
        } else if (pTopic.equals(Topic.BodyParts.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getBodyParts(pThis, pTopic)
        } else if (pTopic.equals(Topic.Transport.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getTransport(pThis, pTopic)
        } else if (pTopic.equals(Topic.ClothesAndAccessories.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getClothesAndAccessories(pThis, pTopic)
        } else if (pTopic.equals(Topic.Sport.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getSport(pThis, pTopic)
        } else if (pTopic.equals(Topic.Appliances.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getAppliances(pThis, pTopic)
        } else if (pTopic.equals(Topic.Vegetables.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getVegetables(pThis, pTopic)
        } else if (pTopic.equals(Topic.Nature.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getNature(pThis, pTopic)
        } else if (pTopic.equals(Topic.Verbs.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getVerbs(pThis, pTopic)
        } else if (pTopic.equals(Topic.Occupations.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getOccupations(pThis, pTopic)
        } else if (pTopic.equals(Topic.Emotions.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getEmotions(pThis, pTopic)
        } else if (pTopic.equals(Topic.School.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getSchool(pThis, pTopic)
        } else if (pTopic.equals(Topic.Places.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getPlaces(pThis, pTopic)
        } else if (pTopic.equals(Topic.Kitchen.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getKitchen(pThis, pTopic)
        } else if (pTopic.equals(Topic.Insects.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getInsects(pThis, pTopic)
        } else if (pTopic.equals(Topic.Weather.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getWeather(pThis, pTopic)
        } else if (pTopic.equals(Topic.Flags.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getFlags(pThis, pTopic)
        } else if (pTopic.equals(Topic.Bathroom.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getBathroom(pThis, pTopic)
        } else if (pTopic.equals(Topic.LivingRoom.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getLivingRoom(pThis, pTopic)
        } else if (pTopic.equals(Topic.Technology.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getTechnology(pThis, pTopic)
        } else if (pTopic.equals(Topic.Health.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getHealth(pThis, pTopic)
        } else if (pTopic.equals(Topic.Medicine.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getMedicine(pThis, pTopic)
        } else if (pTopic.equals(Topic.Christmas.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getChristmas(pThis, pTopic)
        } else if (pTopic.equals(Topic.DaysOfWeek.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getDaysOfWeek(pThis, pTopic)
        } else if (pTopic.equals(Topic.Months.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getMonths(pThis, pTopic)
        } else if (pTopic.equals(Topic.Easter.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getEaster(pThis, pTopic)
        } else if (pTopic.equals(Topic.Halloween.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getHalloween(pThis, pTopic)
        } else if (pTopic.equals(Topic.Graduation.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getGraduation(pThis, pTopic)
        } else if (pTopic.equals(Topic.Family.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getFamily(pThis, pTopic)
        } else if (pTopic.equals(Topic.MusicalInstruments.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getMusicalInstruments(pThis, pTopic)
        } else if (pTopic.equals(Topic.HealthyBreakfast.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getHealthyBreakfast(pThis, pTopic)
        } else if (pTopic.equals(Topic.SummerTime.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getSummerTime(pThis, pTopic)
        } else if (pTopic.equals(Topic.PartsOfHorse.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getPartsOfHorse(pThis, pTopic)
        } else if (pTopic.equals(Topic.Landmarks.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getLandmarks(pThis, pTopic)
        } else if (pTopic.equals(Topic.DailyRoutines.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getDailyRoutines(pThis, pTopic)
        } else if (pTopic.equals(Topic.AncientEgypt.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getAncientEgypt(pThis, pTopic)
        } else if (pTopic.equals(Topic.AncientGreece.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getAncientGreece(pThis, pTopic)
        } else if (pTopic.equals(Topic.SolarSystem.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getSolarSystem(pThis, pTopic)
        } else if (pTopic.equals(Topic.FairyTales.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getFairyTales(pThis, pTopic)
        } else if (pTopic.equals(Topic.PrepositionsOfPlace.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getPrepositionsOfPlace(pThis, pTopic)
        } else if (pTopic.equals(Topic.ChildrenBedroom.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getChildrenBedroom(pThis, pTopic)
        } else if (pTopic.equals(Topic.CleaningSupplies.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getCleaningSupplies(pThis, pTopic)
        } else if (pTopic.equals(Topic.Plants.name.lowercase(), ignoreCase = true)) {
            tmpWords = AppUtils.getPlants(pThis, pTopic)
        } else if (pTopic.equals("-", ignoreCase = true)) {
            // parseTopicFile builds a new ArrayList for each call, so the addAll calls below grow
            // this list in place without touching any other topic's list.
            tmpWords = AppUtils.getNumbers(pThis, Topic.Numbers.name)
            tmpWords.addAll(AppUtils.getShapes(pThis, Topic.Shapes.name))
            tmpWords.addAll(AppUtils.getColors(pThis, Topic.Colors.name))
            tmpWords.addAll(AppUtils.getBodyParts(pThis, Topic.BodyParts.name))
            tmpWords.addAll(AppUtils.getAnimals(pThis, Topic.Animals.name))
            tmpWords.addAll(AppUtils.getInsects(pThis, Topic.Insects.name))
            tmpWords.addAll(AppUtils.getEmotions(pThis, Topic.Emotions.name))
            tmpWords.addAll(AppUtils.getFruits(pThis, Topic.Fruits.name))
            tmpWords.addAll(AppUtils.getFood(pThis, Topic.Food.name))
            tmpWords.addAll(AppUtils.getDrinks(pThis, Topic.Drinks.name))
            tmpWords.addAll(AppUtils.getVegetables(pThis, Topic.Vegetables.name))
            tmpWords.addAll(AppUtils.getNature(pThis, Topic.Nature.name))
            tmpWords.addAll(AppUtils.getTransport(pThis, Topic.Transport.name))
            tmpWords.addAll(AppUtils.getClothesAndAccessories(pThis, Topic.ClothesAndAccessories.name))
            tmpWords.addAll(AppUtils.getSport(pThis, Topic.Sport.name))
            tmpWords.addAll(AppUtils.getAppliances(pThis, Topic.Appliances.name))
            tmpWords.addAll(AppUtils.getBathroom(pThis, Topic.Bathroom.name))
            tmpWords.addAll(AppUtils.getLivingRoom(pThis, Topic.LivingRoom.name))
            tmpWords.addAll(AppUtils.getVerbs(pThis, Topic.Verbs.name))
            tmpWords.addAll(AppUtils.getOccupations(pThis, Topic.Occupations.name))
            tmpWords.addAll(AppUtils.getSchool(pThis, Topic.School.name))
            tmpWords.addAll(AppUtils.getGraduation(pThis, Topic.Graduation.name))
            tmpWords.addAll(AppUtils.getPlaces(pThis, Topic.Places.name))
            tmpWords.addAll(AppUtils.getKitchen(pThis, Topic.Kitchen.name))
            tmpWords.addAll(AppUtils.getWeather(pThis, Topic.Weather.name))
            tmpWords.addAll(AppUtils.getFlags(pThis, Topic.Flags.name))
            tmpWords.addAll(AppUtils.getTechnology(pThis, Topic.Technology.name))
            tmpWords.addAll(AppUtils.getHealth(pThis, Topic.Health.name))
            tmpWords.addAll(AppUtils.getMedicine(pThis, Topic.Medicine.name))
            tmpWords.addAll(AppUtils.getChristmas(pThis, Topic.Christmas.name))
            tmpWords.addAll(AppUtils.getDaysOfWeek(pThis, Topic.DaysOfWeek.name))
            tmpWords.addAll(AppUtils.getMonths(pThis, Topic.Months.name))
            tmpWords.addAll(AppUtils.getEaster(pThis, Topic.Easter.name))
            tmpWords.addAll(AppUtils.getHalloween(pThis, Topic.Halloween.name))
            tmpWords.addAll(AppUtils.getFamily(pThis, Topic.Family.name))
            tmpWords.addAll(AppUtils.getLandmarks(pThis, Topic.Landmarks.name))
            tmpWords.addAll(AppUtils.getMusicalInstruments(pThis, Topic.MusicalInstruments.name))
            tmpWords.addAll(AppUtils.getDailyRoutines(pThis, Topic.DailyRoutines.name))
            tmpWords.addAll(AppUtils.getAncientEgypt(pThis, Topic.AncientEgypt.name))
            tmpWords.addAll(AppUtils.getAncientGreece(pThis, Topic.AncientGreece.name))
            tmpWords.addAll(AppUtils.getSolarSystem(pThis, Topic.SolarSystem.name))
            tmpWords.addAll(AppUtils.getFairyTales(pThis, Topic.FairyTales.name))
            tmpWords.addAll(AppUtils.getPrepositionsOfPlace(pThis, Topic.PrepositionsOfPlace.name))
            tmpWords.addAll(AppUtils.getChildrenBedroom(pThis, Topic.ChildrenBedroom.name))
            tmpWords.addAll(AppUtils.getCleaningSupplies(pThis, Topic.CleaningSupplies.name))
        }
        // Every topic except Numbers, including the "-" mix, is sorted by lower-cased English
        // word. Numbers keeps the line order of its file.
        if (!pTopic.equals(Topic.Numbers.name.lowercase(), ignoreCase = true)) {
            // A topic that matches no branch leaves tmpWords null, and the !! throws. Callers must
            // therefore pass a known topic name or "-".
            tmpWords = ArrayList(tmpWords!!.sortedWith(compareBy { it.getEnglish().lowercase() }))
        }
        return tmpWords
    }

    // ----------------------------
    // PS Character list (assets/db/characters.txt)
    // ----------------------------
    fun loadCharacters(context: Context): ArrayList<PhonemeEntry> {
        val retList = ArrayList<PhonemeEntry>()
        val stream = context.assets.open("db/characters.txt")
        // useLines closes the reader, and with it the asset stream, when the block ends, even if
        // parsing throws.
        stream.bufferedReader(Charsets.UTF_8).useLines { lines ->
            for (line in lines) {
                if (line.isEmpty() || line.trim().startsWith("//")) continue
                // Kotlin's split with a String argument splits on the literal text, not a regex,
                // so the pipe needs no escaping: "a|b|c" gives three fields.
                val tempArr: List<String> = line.trim().split("|")
                retList.add(PhonemeEntry(tempArr[0], tempArr[1], tempArr[2]))
            }
        }
        return retList
    }

    // ----------------------------
    // PS Topic file parsing (pipe-separated lines, optional "&"-separated "lang=text" translations)
    // ----------------------------
    fun parseTopicFile(context: Context, fileAssetsPath: String, pTopic: String): ArrayList<VocabWord> {
        val retWords = ArrayList<VocabWord>()
        val stream = context.assets.open(fileAssetsPath)
        stream.bufferedReader(Charsets.UTF_8).useLines { lines ->
            for (line in lines) {
                if (line.isEmpty() || line.trim().startsWith("//")) continue
                val tempArr: List<String> = line.trim().split("|")
                val en: String = tempArr[0].trim()
                val es: String = tempArr[1].trim()
                val img: String = tempArr[2].trim()
                val sound: String = tempArr[3].trim()

                val word = VocabWord(context, en, es, img, sound)
                word.setTopic(pTopic)
                // With exactly four fields no translation setter is called. Extra fields beyond
                // the fifth are ignored.
                if (tempArr.size >= 5) {
                    val translationArray: List<String> = tempArr[4].trim().split("&")
                    for (translation in translationArray) {
                        // Codes are matched after trimming and ignoring case, and unknown codes
                        // are skipped. The text after = is stored untrimmed. Only the part between
                        // the first and second = is kept, so "fr=a=b" sets "a". A pair with a
                        // known code but no = throws when [1] is read.
                        val currTranslation: List<String> = translation.split("=")
                        if (currTranslation[0].trim().equals("pl", ignoreCase = true)) {
                            word.setPl(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("es", ignoreCase = true)) {
                            word.setEs(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("fr", ignoreCase = true)) {
                            word.setFr(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("vi", ignoreCase = true)) {
                            word.setVi(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("ar", ignoreCase = true)) {
                            word.setAr(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("id", ignoreCase = true)) {
                            word.setId(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("ru", ignoreCase = true)) {
                            word.setRu(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("de", ignoreCase = true)) {
                            word.setDe(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("pt", ignoreCase = true)) {
                            word.setPt(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("ja", ignoreCase = true)) {
                            word.setJa(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("ko", ignoreCase = true)) {
                            word.setKo(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("it", ignoreCase = true)) {
                            word.setIt(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("tr", ignoreCase = true)) {
                            word.setTr(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("ms", ignoreCase = true)) {
                            word.setMs(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("th", ignoreCase = true)) {
                            word.setTh(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("po", ignoreCase = true)) {
                            word.setPo(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("nl", ignoreCase = true)) {
                            word.setNl(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("sv", ignoreCase = true)) {
                            word.setSv(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("ro", ignoreCase = true)) {
                            word.setRo(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("hi", ignoreCase = true)) {
                            word.setHi(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("cs", ignoreCase = true)) {
                            word.setCs(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("cns", ignoreCase = true)) {
                            word.setCns(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("cnt", ignoreCase = true)) {
                            word.setCnt(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("nb", ignoreCase = true)) {
                            word.setNb(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("gr", ignoreCase = true)) {
                            word.setGr(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("da", ignoreCase = true)) {
                            word.setDa(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("fi", ignoreCase = true)) {
                            word.setFi(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("he", ignoreCase = true)) {
                            word.setHe(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("bn", ignoreCase = true)) {
                            word.setBn(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("uk", ignoreCase = true)) {
                            word.setUk(currTranslation[1])
                        } else if (currTranslation[0].trim().equals("hu", ignoreCase = true)) {
                            word.setHu(currTranslation[1])
                        }
                    }
                }
                // Words are added in file order; any sorting is left to the caller, such as
                // loadTopicWords.
                retWords.add(word)
            }
        }
        return retWords
    }

    /**
     * Maps a course index from 1 to 66 to a file under assets/vocab_course, then parses it. The
     * order of the indexes does not follow the file names: 31 reads nature_3.txt and 32 reads
     * nature_2.txt. Any other index gives an empty file name.
     */
    fun getCourseWords(context: Context, courseIndex: Int): ArrayList<VocabWord> {
        val fileName = when (courseIndex) {
            1 -> "colors_1.txt"
            2 -> "colors_2.txt"
            3 -> "animals_1.txt"
            4 -> "shapes_1.txt"
            5 -> "shapes_2.txt"
            6 -> "bodyparts.txt"
            7 -> "daysofweek.txt"
            8 -> "months.txt"
            9 -> "food_1.txt"
            10 -> "fruits_1.txt"
            11 -> "fruits_2.txt"
            12 -> "food_2.txt"
            13 -> "clothes_1.txt"
            14 -> "drinks.txt"
            15 -> "emotions.txt"
            16 -> "family.txt"
            17 -> "animals_2.txt"
            18 -> "clothes_2.txt"
            19 -> "fruits_3.txt"
            20 -> "appliances.txt"
            21 -> "clothes_3.txt"
            22 -> "kitchen_1.txt"
            23 -> "animals_3.txt"
            24 -> "kitchen_2.txt"
            25 -> "bathroom.txt"
            26 -> "livingroom.txt"
            27 -> "halloween.txt"
            28 -> "insects.txt"
            29 -> "animals_4.txt"
            30 -> "nature_1.txt"
            31 -> "nature_3.txt"
            32 -> "nature_2.txt"
            33 -> "places_1.txt"
            34 -> "places_2.txt"
            35 -> "animals_5.txt"
            36 -> "school_1.txt"
            37 -> "school_2.txt"
            38 -> "sea_animals.txt"
            39 -> "summer_time.txt"
            40 -> "weather.txt"
            41 -> "technology_1.txt"
            42 -> "technology_2.txt"
            43 -> "transport.txt"
            44 -> "vegetables_1.txt"
            45 -> "vegetables_2.txt"
            46 -> "verbs_1.txt"
            47 -> "verbs_2.txt"
            48 -> "xmas.txt"
            49 -> "easter.txt"
            50 -> "graduation.txt"
            51 -> "health.txt"
            52 -> "occupations_1.txt"
            53 -> "occupations_2.txt"
            54 -> "sports_1.txt"
            55 -> "sports_2.txt"
            56 -> "musical_instruments_1.txt"
            57 -> "musical_instruments_2.txt"
            58 -> "medicine.txt"
            59 -> "flags_1.txt"
            60 -> "flags_2.txt"
            61 -> "landmarks.txt"
            62 -> "healthy_breakfast.txt"
            63 -> "fairy_tales_1.txt"
            64 -> "fairy_tales_2.txt"
            65 -> "children_bedroom.txt"
            66 -> "cleaning_supplies.txt"
            else -> ""
        }
        // The file name also serves as the topic of the loaded words
        return AppUtils.parseTopicFile(context, "vocab_course/" + fileName, fileName)
    }

    /**
     * Every get<Topic> getter below has this same body. The file is chosen from pTopic, not from
     * the getter's name, so getColors(context, "Food") reads db/food.txt.
     */
    fun getColors(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getFood(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getFruits(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    /**
     * The Alphabet topic reads alphabets.txt, with an s.
     */
    fun getAlphabet(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getShapes(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    /**
     * Reads db/clothes.txt; course indexes 13, 18 and 21 use separate clothes_1 to clothes_3 files
     * under vocab_course.
     */
    fun getClothesAndAccessories(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    /**
     * loadTopicWords passes the enum name with its original case in the "-" branch, and
     * getTopicFileName lower-cases it, so "Numbers" still reads numbers.txt.
     */
    fun getNumbers(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    /**
     * The Sport topic reads sports.txt.
     */
    fun getSport(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getTechnology(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getAnimals(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getNature(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getVegetables(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getEmotions(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getAppliances(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getBodyParts(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getTransport(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getVerbs(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getOccupations(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    /**
     * The School topic reads schoolitems.txt, while the course files are school_1 and school_2.
     */
    fun getSchool(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getPlaces(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getBathroom(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getLivingRoom(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getKitchen(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getInsects(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getWeather(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    /**
     * Reads db/flags_all.txt, whereas course indexes 59 and 60 read flags_1 and flags_2 under
     * vocab_course.
     */
    fun getFlags(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getHealth(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getMedicine(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    /**
     * The Christmas topic reads xmas.txt, the same file name that course index 48 uses under
     * vocab_course.
     */
    fun getChristmas(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getEaster(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getHalloween(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getGraduation(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getDrinks(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getMonths(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getFamily(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getDaysOfWeek(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    /**
     * Reads db/music_instruments.txt; the course files are named musical_instruments_1 and _2.
     */
    fun getMusicalInstruments(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getHealthyBreakfast(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getSummerTime(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getDailyRoutines(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getSolarSystem(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getAncientEgypt(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getAncientGreece(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getPartsOfHorse(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getLandmarks(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getFairyTales(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    /**
     * The PrepositionsOfPlace topic reads prepositions.txt.
     */
    fun getPrepositionsOfPlace(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getChildrenBedroom(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getCleaningSupplies(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    fun getPlants(pActivity: Context, pTopic: String): ArrayList<VocabWord> {
        val fileAssetsPath = "db/" + AppUtils.getTopicFileName(pTopic)
        return AppUtils.parseTopicFile(pActivity, fileAssetsPath, pTopic)
    }

    // ----------------------------
    // PS Course loading (assets/vocab_course)
    // ----------------------------
    fun loadCourseList(context: Context): ArrayList<CourseActivity.CourseItem> {
        val retList = ArrayList<CourseActivity.CourseItem>()
        val stream = context.assets.open("vocab_course/_course.txt")
        // The side alternates between 1 and 2 across all items added in the whole file, not per
        // line. A skipped item does not flip it, so added items always alternate.
        val lastSide = booleanArrayOf(true)

        stream.bufferedReader(Charsets.UTF_8).useLines { lines ->
            for (s in lines) {
                if (s.isEmpty() || s.trim().startsWith("//")) continue
                val tempArr: List<String> = s.trim().split("|")

                // For the line "3|0|a|b|c|d" this adds CourseItem(3, "a", "c", side) and skips the
                // second item, because its index is 0.
                if (tempArr[0].toInt() > 0) {
                    val topic = CourseActivity.CourseItem(
                        tempArr[0].toInt(),
                        tempArr[2],
                        tempArr[4],
                        if (lastSide[0]) 1 else 2
                    )
                    lastSide[0] = !lastSide[0]
                    retList.add(topic)
                }

                if (tempArr[1].toInt() > 0) {
                    val topic = CourseActivity.CourseItem(
                        tempArr[1].toInt(),
                        tempArr[3],
                        tempArr[5],
                        if (lastSide[0]) 1 else 2
                    )
                    lastSide[0] = !lastSide[0]
                    retList.add(topic)
                }
            }
        }
        return retList
    }

    /**
     * Maps an index to an image name. Any index without its own branch, such as 0 or 37, falls to
     * "milkbox".
     */
    fun getImageNameForIndex(currIndex: Int): String {
        return when (currIndex) {
            1 -> "alien"
            2 -> "bat"
            3 -> "bear"
            4 -> "cactus1"
            5 -> "cactus2"
            6 -> "cactus3"
            7 -> "cake"
            8 -> "carrot"
            9 -> "cat"
            10 -> "cheese"
            11 -> "crane"
            12 -> "cup1"
            13 -> "cup2"
            14 -> "detective1"
            15 -> "detective2"
            16 -> "dinosaur"
            17 -> "egg"
            18 -> "fatcat"
            19 -> "fox"
            20 -> "gem"
            21 -> "gem2"
            22 -> "icecream"
            23 -> "jar"
            25 -> "mushroom"
            26 -> "panda"
            27 -> "panda2"
            28 -> "pig"
            29 -> "rainbow"
            30 -> "rice"
            31 -> "rollerskate"
            32 -> "snail"
            33 -> "star"
            34 -> "tree1"
            35 -> "unicorn"
            36 -> "watermelon"
            else -> "milkbox"
        }
    }

    // ----------------------------
    // PS Images (assets/vocab, assets/sys_images, resources)
    // ----------------------------
    fun loadCourseButtonImage(context: Context, imageView: ImageButton?, imageName: String, width: Int, height: Int) {
        try {
            val assetUri = Uri.parse("file:///android_asset/vocab/" + imageName + ".png")
            val requestBuilder = getRequestManager(context)
                .load(assetUri)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .override(width, height)
                )
            requestBuilder.into(imageView!!)
        } catch (_: Exception) {
        }
    }

    /**
     * Same request as loadCourseButtonImage, but the folder is a parameter: folder "sys_images"
     * and name "star" load assets/sys_images/star.png.
     */
    fun loadImageFromFolder(context: Context, imageView: ImageView?, imageFolder: String, imageName: String, width: Int, height: Int) {
        try {
            val assetUri = Uri.parse("file:///android_asset/$imageFolder/$imageName.png")
            val requestBuilder = getRequestManager(context)
                .load(assetUri)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .override(width, height)
                )
            requestBuilder.into(imageView!!)
        } catch (_: Exception) {
        }
    }

    /**
     * Fixed to the sys_images asset folder and an ImageButton target; otherwise it matches
     * loadImageFromFolder.
     */
    fun loadSystemImage(context: Context, imageView: ImageButton?, imageName: String, width: Int, height: Int) {
        try {
            val assetUri = Uri.parse("file:///android_asset/sys_images/" + imageName + ".png")
            val requestBuilder = getRequestManager(context)
                .load(assetUri)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .override(width, height)
                )
            requestBuilder.into(imageView!!)
        } catch (_: Exception) {
        }
    }

    /**
     * Same vocab folder, placeholder and resizing as loadCourseButtonImage, but it takes any
     * ImageView.
     */
    fun loadImageView(context: Context, imageView: ImageView?, imageName: String, width: Int, height: Int) {
        try {
            val assetUri = Uri.parse("file:///android_asset/vocab/" + imageName + ".png")
            val requestBuilder = getRequestManager(context)
                .load(assetUri)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .override(width, height)
                )
            requestBuilder.into(imageView!!)
        } catch (_: Exception) {
        }
    }

    /**
     * Loads a drawable resource id rather than an asset. When width or height is 0 or less, no
     * override is applied and Glide sizes the image from the target view.
     */
    fun loadResourceButtonImage(context: Context, imageView: ImageButton?, resId: Int, width: Int, height: Int) {
        try {
            // Size override only when both dimensions are given
            val requestBuilder = if (width > 0 && height > 0)
                getRequestManager(context)
                    .load(resId)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(width, height)
                    )
            else
                getRequestManager(context)
                    .load(resId)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                    )
            requestBuilder.into(imageView!!)
        } catch (_: Exception) {
        }
    }

    /**
     * Unlike loadResourceButtonImage, it always passes width and height to override, with no check
     * on their values.
     */
    fun loadResourceImage(context: Context, imageView: ImageView?, resId: Int, width: Int, height: Int) {
        try {
            val requestBuilder = getRequestManager(context)
                .load(resId)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .override(width, height)
                )
            requestBuilder.into(imageView!!)
        } catch (_: Exception) {
        }
    }

    // ----------------------------
    // PS Dialog
    // ----------------------------
    fun showInfoDialog(context: Context, message: String, dialogHeight: Int): Dialog {
        val yesDialog = Dialog(context, R.style.CustomDialog)
        yesDialog.setContentView(R.layout.custom_info_dialog)

        val tvDialog = yesDialog.findViewById<TextView>(R.id.message)
        tvDialog.typeface = TypefaceCache.loadTypeface("fonts/Dosis-Regular.ttf", context)
        tvDialog.text = message

        val btnYes = yesDialog.findViewById<TextView>(R.id.btnYES)
        btnYes.typeface = TypefaceCache.loadTypeface("fonts/Dosis-Bold.ttf", context)

        val dialogView = yesDialog.findViewById<RelativeLayout>(R.id.relDialog)
        val layoutParams = dialogView.layoutParams
        // The existing LayoutParams object is changed in place before show(), so the dialog is
        // laid out with the new height when it first appears.
        layoutParams.height = AppUtils.dpToPx(context, dialogHeight)

        val window = yesDialog.window!!
        // A transparent window background means only the layout's own drawing is visible around
        // the content.
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        btnYes.setOnClickListener { yesDialog.dismiss() }
        yesDialog.show()
        return yesDialog
    }

    // ----------------------------
    // PS Animations (package com.daimajia...)
    // ----------------------------
    fun playBounceAnimation(view: View) {
        try {
            YoYo.with(Techniques.Bounce)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(2000)
                .duration(400)
                .repeat(0)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    // Restarting from inside the end callback is what loops the animation. An
                    // exception here is swallowed, and the loop then stops.
                    override fun onAnimationEnd(animator: Animator) {
                        try {
                            animator.start()
                        } catch (_: Exception) {
                        }
                    }
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                .playOn(view)
        } catch (_: Exception) {
        }
    }

    /**
     * Same looping pattern as playBounceAnimation, with the Tada technique, a 1000 ms start delay
     * and 600 ms per pass.
     */
    fun playTadaAnimation(view: View) {
        try {
            YoYo.with(Techniques.Tada)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(1000)
                .duration(600)
                .repeat(0)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        try {
                            animator.start()
                        } catch (_: Exception) {
                        }
                    }
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                .playOn(view)
        } catch (_: Exception) {
        }
    }

    // ----------------------------
    // PS Confetti (nl.dionsegijn)
    // ----------------------------
    fun showConfetti(viewKonfetti: KonfettiView) {
        try {
            // Streams particles from a band along the top edge. setPosition takes minX, maxX, minY
            // and maxY, so each particle starts at a random x from -50 to width+50 at y -50.
            // Direction 0 to 359 degrees spreads them in every direction. streamFor(200, 3000)
            // emits 200 per second for 3000 ms, and each particle lives up to 4000 ms, fading out.
            // The width is read at call time, so before layout it is 0.
            viewKonfetti.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.CYAN)
                .setDirection(0.0, 359.0)
                .setSpeed(6f, 8f)
                .setFadeOutEnabled(true)
                .setTimeToLive(4000)
                .addShapes(Shape.Square, Shape.Circle)
                .addSizes(Size(12))
                .setPosition(-50f, viewKonfetti.width + 50f, -50f, -50f)
                .streamFor(200, 3000)
        } catch (_: Exception) {
        }
    }

    /**
     * Bursts 100 particles once from the centre of posCenterOf, in the confetti view's own
     * coordinates. Both locations are on-screen, so their difference is the offset. For example, a
     * confetti view at (0, 100) and a 200 by 80 view at (300, 500) give (300 + 100, 400 + 40),
     * which is (400, 440). The half sizes use integer division, so a width of 201 adds 100.
     */
    fun showConfettiAtView(context: Context, viewKonfetti: KonfettiView, posCenterOf: View) {
        try {
            val okX = AppUtils.getViewLocation(viewKonfetti)[0] * 1f
            val okY = AppUtils.getViewLocation(viewKonfetti)[1] * 1f

            val cocX = AppUtils.getViewLocation(posCenterOf)[0] * 1f
            val cocY = AppUtils.getViewLocation(posCenterOf)[1] * 1f

            viewKonfetti.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.CYAN, Color.WHITE, Color.RED)
                .setDirection(0.0, 359.0)
                .setSpeed(4f, 8f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.Circle)
                .addSizes(Size(12), Size(16, 6f))
                .setPosition(cocX - okX + (posCenterOf.width / 2), cocY - okY + (posCenterOf.height / 2))
                .burst(100)
        } catch (_: Exception) {
        }
    }

    fun showConfettiCustom(
        context: Context,
        viewKonfetti: KonfettiView,
        posCenterOf: View,
        speedMin: Float,
        speedMax: Float,
        duration: Long,
        particleSize: Int,
        particleCount: Int
    ) {
        try {
            // Same position maths as showConfettiAtView. Here the speed, duration, particle size and
            // count come from the caller.
            val okX = AppUtils.getViewLocation(viewKonfetti)[0] * 1f
            val okY = AppUtils.getViewLocation(viewKonfetti)[1] * 1f
            val cocX = AppUtils.getViewLocation(posCenterOf)[0] * 1f
            val cocY = AppUtils.getViewLocation(posCenterOf)[1] * 1f

            // duration is the particles' time to live in milliseconds, not an emission time. burst
            // releases all particleCount particles at once, each with the single size
            // particleSize.
            viewKonfetti.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.CYAN)
                .setDirection(0.0, 359.0)
                .setSpeed(speedMin, speedMax)
                .setFadeOutEnabled(true)
                .setTimeToLive(duration)
                .addShapes(Shape.Circle)
                .addSizes(Size(particleSize))
                .setPosition(cocX - okX + (posCenterOf.width / 2), cocY - okY + (posCenterOf.height / 2))
                .burst(particleCount)
        } catch (_: Exception) {
        }
    }

    // ----------------------------
    // PS Stars (storage, getGifts/setGifts)
    // ----------------------------
    fun ensureStorage(context: Context) {
        if (storage == null) {
            initStorage(context)
        }
    }

    /**
     * Always replaces storage with a new helper, whether or not one already exists. The path is
     * the app's files directory joined with the helper's default database name.
     */
    fun initStorage(pContext: Context) {
        val filePath = pContext.getFilesDir().getPath() + File.separator + UserDataDbHelper.getDefaultDatabaseName()
        storage = UserDataDbHelper(pContext, filePath, null, 1)
    }

    // Converts every 40 progress points into one gift
    fun updateStars(pContext: Context) {
        try {
            var gifts = getGifts(pContext)
            // The loop is a division with remainder. Progress 95 with 3 stored gifts leaves
            // progress at 15 and stores 5 gifts. Below 40 the stored count is written back
            // unchanged. Any exception from getGifts or setGifts is swallowed.
            while (progress >= 40) {
                progress -= 40
                gifts++
            }
            setGifts(pContext, gifts)
        } catch (_: Exception) {
        }
    }

    // ----------------------------
    // PS User language (storage)
    // ----------------------------
    fun setUserLanguage(context: Context, languageCode: String) {
        // Creates storage on demand, then saves the code under ProgressKind.USER_LANGUAGE, the
        // same key getUserLanguage reads.
        ensureStorage(context)
        storage?.saveValue(ProgressKind.USER_LANGUAGE, languageCode)
    }

    fun getUserLanguage(context: Context): String {
        ensureStorage(context)
        // The !! relies on ensureStorage having just set storage.
        val value = storage!!.getValue(ProgressKind.USER_LANGUAGE)
        // When the stored value is empty, "en" is returned instead.
        return if (value == "") "en" else value
    }

    /**
     * Returns null if neither ensureStorage nor initStorage has run yet.
     */
    fun getStorage(): UserDataDbHelper? = storage
}
