/*
 * Shows a grid of letters with their spellings and plays a letter's audio when its cell is tapped.
 * onCreate sets fonts and back handlers, then setupGrid loads the entries from AppUtils into a
 * CharacterAdapter before attaching the item click listener. If loading throws, no adapter is set
 * and the grid stays empty, so no item click reaches the null adapter.
 */
package com.norvotia.learnspanish

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat

import app.dialogs.PhonemeEntry
import app.dialogs.TypefaceCache

class CharactersActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var customFont: Typeface

    private var gridView: GridView? = null
    private lateinit var btnVowels: Button

    private lateinit var data1: ArrayList<PhonemeEntry>

    private var adapter: CharacterAdapter? = null

    private lateinit var player: MediaPlayer

    /**
     * Caches a row's two text views in its tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        var charView: TextView? = null
        var spellingView: TextView? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_characters)

        AppUtils.initStorage(this)
        // loadTypeface may return null. The !! then makes onCreate throw, since customFont cannot
        // hold null.
        customFont = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)!!

        val txtTitle = findViewById<View>(R.id.textTitle) as? TextView
        txtTitle?.typeface = customFont

        val txtClose = findViewById<View>(R.id.btnClose) as? TextView
        txtClose?.typeface = customFont

        val btnBack = findViewById<ImageButton>(R.id.backbutton)
        btnBack.setOnClickListener(this)
        val relativeBack = findViewById<RelativeLayout>(R.id.relBack)
        relativeBack.setOnClickListener(this)

        btnVowels = findViewById(R.id.btnVowels)
        btnVowels.setOnClickListener(this)

        setupGrid()
    }

    private fun setupGrid() {
        gridView = findViewById<View>(R.id.gridView) as? GridView

        loadCharacters()

        gridView!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, v, position, id ->
                onGridItemClick(parent, v, position, id)
            }
    }

    private fun onGridItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        val entry = adapter!!.getItem(position)
        // Each tap creates a fresh MediaPlayer and hands it to playAudioAsync.
        player = MediaPlayer()
        // The resource name is the entry's audioId prefixed with "letter_.". For example, audioId
        // "a" gives "letter_.a".
        val audioId = "letter_." + entry!!.audioId
        AppUtils.playAudioAsync(this, audioId, player)
        return
    }

    private inner class CharacterAdapter(
        context: Context,
        private val layoutId: Int,
        private val items: ArrayList<PhonemeEntry>
    ) : ArrayAdapter<PhonemeEntry>(context, layoutId, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder
            // A new row is inflated only when no recycled view is offered, and its holder is
            // stored as the tag.
            if (convertView == null) {
                val vi = (context as Activity).layoutInflater
                convertView = vi.inflate(layoutId, parent, false)
                holder = ViewHolder()
                holder.charView = convertView!!.findViewById(R.id.txtChar) as TextView?
                holder.spellingView = convertView.findViewById(R.id.txtSpelling) as TextView?
                convertView.tag = holder
            } else {
                // The cast holds because only this adapter inflates these rows and sets their
                // tags.
                holder = convertView.tag as ViewHolder
            }

            val p = items[position]
            holder.charView?.text = p.letter
            holder.spellingView?.text = p.spelling

            // Spelling text shrinks or grows uniformly between 8 sp and 20 sp in 1 sp steps to fit
            // its cell. It is reapplied on every bind.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                holder.spellingView!!, 8, 20,
                1, TypedValue.COMPLEX_UNIT_SP
            )

            return convertView!!
        }
    }

    private fun loadCharacters() {
        try {
            data1 = AppUtils.loadCharacters(this)
            adapter = CharacterAdapter(this, R.layout.row_character, data1)
            gridView!!.adapter = adapter
        } catch (ex: Exception) {
            // Leave the grid empty when the characters cannot be loaded.
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.backbutton -> {
                finish()
                return
            }
            R.id.relBack -> {
                finish()
                return
            }
        }
    }
}
