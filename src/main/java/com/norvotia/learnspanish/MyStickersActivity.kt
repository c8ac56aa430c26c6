/*
 * Shows the user's stickers in a grid, read from app storage, with each cell showing a sticker
 * image from the "stickers" folder and its count. onCreate initialises storage, loads the shared
 * font, wires the close and back buttons, assigns the lateinit views and only then builds the
 * grid, because loadStickers and the adapter read those fields. An empty sticker list reveals an
 * empty-state layout. The detail layout starts hidden and the close button hides it again. Tapping
 * its image plays a randomly chosen animation.
 */
package com.norvotia.learnspanish

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.Sticker
import app.dialogs.TypefaceCache
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

class MyStickersActivity : AppCompatActivity() , View.OnClickListener{
    private var gridView : GridView? = null
    private var data: ArrayList<Sticker>? = null
    private lateinit var adapter: StickerAdapter
    private lateinit var detailLayout : RelativeLayout
    private lateinit var imageView : ImageView
    private lateinit var infoText : TextView
    private lateinit var emptyLayout : RelativeLayout
    /**
     * Assigned in onCreate before the grid is built; the adapter applies it to every cell's count
     * text on each bind.
     */
    private lateinit var customFont: Typeface;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stickers)

        // Has to come before loadStickers, which reads the storage through AppUtils.getStorage.
        AppUtils.initStorage(this)

        //get custom font:
        val font = TypefaceCache.loadTypeface( "fonts/Nunito-Regular.ttf", this )
        // If the font cannot be loaded, !! throws here and onCreate stops before any view is
        // wired.
        customFont = font!!

        var txt = findViewById<View>( R.id.textTitle) as? TextView

        txt?.typeface = customFont

        txt = findViewById<View>( R.id.btnClose) as? TextView

        txt?.typeface = customFont

        txt = findViewById<View>( R.id.textEmptyInfo) as? TextView

        txt?.typeface = customFont

        val doneButton = findViewById<ImageButton>(R.id.backbutton)
        doneButton.setOnClickListener ( this );

        var btn = findViewById( R.id.btnClose) as Button

        btn!!.setOnClickListener(this)

        val imgView = findViewById( R.id.imgImage) as ImageView

        imgView!!.setOnClickListener(this);

        AppUtils.loadResourceImage(this,
                findViewById( R.id.imgEmptyInfo) as ImageView,
                R.drawable.coconut_green,
                150,
                150)

        detailLayout = findViewById<RelativeLayout> (R.id.relDetail);
        imageView = findViewById<ImageView>( R.id.imgImage);
        infoText = findViewById<TextView>( R.id.textInfo);
        emptyLayout = findViewById<RelativeLayout>( R.id.relEmpty);

        val infoFont = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)
        infoText.setTypeface(infoFont!!);

        // Both overlays start hidden; loadStickers makes emptyLayout visible only when there are
        // no stickers.
        detailLayout.visibility = View.INVISIBLE
        emptyLayout.visibility = View.INVISIBLE

        // Kept last because loadStickers touches emptyLayout and the adapter uses customFont, both
        // of which must already be assigned.
        initGridView()
    }

    override fun onStart() {
        super.onStart()
    }

    public override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onClick(view: View) {

        val id = view.id

        when (id) {
            R.id.backbutton -> {
                finish()
                return
            }

            R.id.btnClose -> {
                detailLayout.visibility = View.INVISIBLE
                return
            }

            R.id.imgImage -> {
                animateImage()
                return
            }

            else -> return
        }

    }

    private fun animateImage() {

        // Each value from 0 to 4 selects its own technique, for example 2 gives Pulse; any other
        // value falls back to Bounce.
        val r = AppUtils.randomInRange(0, 4)

        var anim = Techniques.DropOut

        when (r) {
            0 -> anim = Techniques.Shake
            1 -> anim = Techniques.Tada
            2 -> anim = Techniques.Pulse
            3 -> anim = Techniques.Bounce
            4 -> anim = Techniques.Flash
            else -> anim = Techniques.Bounce
        }

        // Plays the chosen technique once on the detail image, with no delay, over 800 ms.
        YoYo.with(anim)
                .pivot(java.lang.Float.MAX_VALUE, java.lang.Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .delay(0)
                .duration(800)
                .repeat(0)
                .playOn(imageView)
    }

    private fun initGridView() {
        gridView = findViewById<View>(R.id.gridView) as GridView?
        loadStickers()
    }

    private fun loadStickers() {

        try {

            // Any exception in this block, such as a null storage, is caught; the grid is then
            // left without an adapter and the empty layout stays hidden.
            var storage = AppUtils.getStorage();
            data = storage!!.getStickers()
            adapter = StickerAdapter(this, R.layout.row_grid, data!!)
            gridView!!.adapter = adapter

            // A size can't be negative, so this branch is taken only for an empty list.
            if (data!!.size <= 0) {
                emptyLayout.visibility = View.VISIBLE
            }

        } catch (ex: Exception) {
        }
    }

    //helper to adapting the adapter
    private inner class StickerAdapter(context: Context, private val resId: Int, private val data: ArrayList<Sticker>) : ArrayAdapter<Sticker>(context, resId, data) {

        /**
         * Same recycling scheme as a view holder: views are looked up once at inflation and cached
         * in the row tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            var holder: StickerViewHolder? = null

            if (convertView == null) {
                val inflater = (context as Activity).layoutInflater
                // Inflated against the grid as parent with attachToRoot false, so the grid's
                // layout parameters apply but the grid adds the row itself.
                convertView = inflater.inflate(resId, parent, false)
                holder = StickerViewHolder()

                holder.title = convertView!!.findViewById<View>( R.id.text) as TextView?
                holder.image = convertView.findViewById<View>( R.id.image) as ImageView?

                holder.image!!.maxHeight = 120
                // Caps the image view's bounds at 120 per side, even though images are requested
                // at 170 below.
                holder.image!!.maxWidth = 120

                convertView.tag = holder
            } else {
                holder = convertView.tag as StickerViewHolder
            }

            val s = data[position]



            // Each bind shows the sticker's count as text and loads the image file named by the
            // sticker's name from the "stickers" folder at 170 by 170.
            holder.title!!.setTypeface(customFont)
            holder.title!!.setText(s.getCount().toString())
            AppUtils.loadImageFromFolder( this@MyStickersActivity, holder.image!!, "stickers", s.name, 170, 170);

            return convertView
        }
    }

    class StickerViewHolder {
        var title: TextView? = null
        var image: ImageView? = null
    }
}
