/*
 * Shows a fixed list of two category cards built in code and opens the screen matching whichever
 * card is tapped. loadItems fills the items list, and setupAdapter then hands it to a
 * LibraryAdapter that binds each card's title, background and category id into a reused row. Every
 * row container shares itemClickListener, which reads the id back from the container's tag and
 * picks the activity to start. The back image button and its surrounding layout both close the
 * activity through onClick.
 */
package com.norvotia.learnspanish

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.CategoryCard

class LibraryActivity : AppCompatActivity() , View.OnClickListener{
    private var items: ArrayList<CategoryCard>? = null
    private var listView: ListView? = null
    private var adapter: LibraryAdapter? = null;

    /**
     * Shared by every row container; it depends on getView having written the card's category id
     * into the container tag before any tap. An id of 1 opens SpeakingTopicsForm and 2 opens
     * FindWordViaClueActivity; any other id returns from run without starting anything.
     */
    private val itemClickListener = View.OnClickListener { view ->
        run {

            // the tag of a clicked card holds its category id
            val id = Integer.parseInt(view.tag.toString())

            val intent: Intent?

            when (id) {
                2 -> {
                    intent = Intent(this@LibraryActivity, FindWordViaClueActivity::class.java)
                }

                1 -> {
                    intent = Intent(this@LibraryActivity, SpeakingTopicsForm::class.java)
                }

                else -> return@run
            }
            // Only reached after one of the two branches has assigned intent.
            this@LibraryActivity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_library)

        //initialize views:
        listView = findViewById<ListView>(R.id.lstList)

        val backButton = findViewById<ImageButton>(R.id.backbutton)
        backButton.setOnClickListener ( this );

        val backButtonLayout = findViewById<RelativeLayout>(R.id.relBack)
        backButtonLayout.setOnClickListener ( this );

        // loadItems must run first, because setupAdapter dereferences items with !!; any exception
        // there is caught and leaves the list without an adapter.
        loadItems()
        setupAdapter()
    }

    private fun setupAdapter() {
        try {
            adapter = LibraryAdapter(this, R.layout.row_library, items!!)
            listView!!.adapter = adapter
        } catch (ex: Exception) {
        }

    }

    private fun loadItems() {
        items = ArrayList()

        // The ids given here are the values itemClickListener switches on, so adding a card needs
        // a matching case there.
        items!!.add(CategoryCard(1, "Daily Sentences", RoundedColorDrawable.createDrawable(resources, 80f, Color.parseColor("#94BB12"))));

        items?.add(CategoryCard(2, "Word Finder", RoundedColorDrawable.createDrawable(resources, 80f, Color.parseColor("#1BDB9B"))));

    }

    override fun onClick(view: View) {

        val id = view.id

        when (id) {
            // The button and its wrapping layout share this branch, so a tap on either finishes
            // the activity.
            R.id.relBack, R.id.backbutton -> {
                finish()
                return
            }

            else -> return
        }

    }

    /**
     * Rows are recycled: a new row gets a holder stored in its tag, and a reused row takes its
     * holder back from that tag.
     */
    private inner class LibraryAdapter(context: Context, rowViewResourceId: Int, private val items: ArrayList<CategoryCard>) : ArrayAdapter<CategoryCard>(context, rowViewResourceId, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var vH: LibraryViewHolder? = null
            var v = convertView
            if (v == null) {
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                v = inflater.inflate(R.layout.row_library, null)
                vH = LibraryViewHolder()

                // The click listener is attached only when a row is first inflated; recycled rows
                // keep it, and only their tag changes.
                vH!!.container = v!!.findViewById<View>(R.id.relContainer) as RelativeLayout?
                vH.container?.setOnClickListener(itemClickListener)

                vH.title = v.findViewById<View>(R.id.txtTitle) as TextView?

                v.tag = vH
            } else {
                vH = v.tag as LibraryViewHolder
            }

            val item = items[position]

            // Rewritten on every bind so a recycled row reports the id of the card it now shows,
            // not the one it showed before.
            vH.container?.tag = item.getCategoryId()
            vH.container?.background = item.getBackground()
            vH.title?.text = item.getTitle()

            return v
        }
    }

    private class LibraryViewHolder {

        var container: RelativeLayout? = null
        var title: TextView? = null
    }
}
