/*
 * Shows the vocabulary courses as a list sorted by id, and marks each one as passed, current or
 * locked by comparing its id with the stored progress value from getVocabCourse. onCreate loads
 * the list, attaches the adapter and then scrolls to the stored course. The adapter reads progress
 * again for every row it binds, so the refresh in onResume shows progress that changed while
 * another screen was open. Tapping a row's icon or title opens ReviewWordsActivity if the course
 * is at most one step past the stored value; otherwise a dialog names the next course. The
 * adapter, the title lookup and the scrolling all read the shared data list, so it must be loaded
 * first.
 */
package com.norvotia.learnspanish

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.TypefaceCache
import app.dialogs.ElearningPrefsKt.getVocabCourse

/**
 * Map screen activity that shows different steps per course
 */
class CourseActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var data: ArrayList<CourseItem>
    private lateinit var adapter: CourseAdapter
    private lateinit var lstList: ListView

    /**
     * Get course title by id
     */
    private fun getCourseTitle(id: Int): String {
        // Scans data in order and returns the first matching course's text, or an empty string
        // when no course has the id, for example a next course past the end of the list.
        for (course in data)
            if (course.id == id)
                return course.courseText
        return ""
    }

    /**
     * Scroll to user pregress item
     */
    private fun scrollToCurrentLesson() {
        // The stored value is the id of the last passed course, and 0 means none, so the list goes
        // to the top; if the id is not in data, the selection is left unchanged.
        val currentCourse = getVocabCourse(this)
        if (currentCourse != 0) {
            for (index in 0..data.size-1) {
                if (data[index].id == currentCourse) {
                    // Puts the last passed course at the top of the visible list, so the next
                    // available course sits just below it.
                    lstList.setSelection(index)
                    break
                }
            }
        } else {
            lstList.setSelection(0)
        }
    }

    /**
     * Load courses sorted by id
     */
    private fun loadCourses() {
        // The sort matters because row states and the lock rule compare ids as numbers, so list
        // order has to follow progress order.
        data = ArrayList(AppUtils.loadCourseList(this).sortedBy { it.id })
    }

    /**
     * Activity create event
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course)

        // Window.statusBarColor is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.parseColor("#7DEC88")
        }

        findViewById<ImageButton>(R.id.backbutton).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.relBack).setOnClickListener(this)
        findViewById<TextView>(R.id.form_title).typeface = TypefaceCache.loadTypeface("fonts/Nunito-Bold.ttf", this)

        lstList = findViewById<ListView>(R.id.lstList)

        // data must exist before setupAdapter hands it to the adapter, and the adapter must be set
        // before scrollToCurrentLesson can select a row.
        loadCourses()
        setupAdapter()

        scrollToCurrentLesson()
    }

    /**
     * Activity resume event
     */
    override fun onResume() {
        super.onResume()
        try {
            // Rebinding every visible row makes getView read progress again, so returning from the
            // review screen updates the passed and current markers.
            adapter.notifyDataSetChanged()
        } catch (ex: Exception) {
        }
    }

    /**
     * Click events handler
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Both the back arrow and the layout around it close the screen.
            R.id.backbutton, R.id.relBack  -> this.finish()
        }
    }

    /**
     * Create list adapter
     */
    private fun setupAdapter() {
        try {
            // The adapter holds the same list instance as data, so rows and title lookups see the
            // same items.
            adapter = CourseAdapter(this, R.layout.row_vocabmap, data)
            lstList.setAdapter(adapter)
        } catch (ex: Exception) {

        }
    }

    //region HELPER FUNCTIONS AND CLASSES

    /**
     * View holder to use in ListView adapter
     */
    private class ViewHolder {
        lateinit var circle: RelativeLayout
        lateinit var btnIcon: ImageButton
        lateinit var btnTitle: Button
        lateinit var imgPassed: ImageView
        lateinit var imgCurrent: ImageView
    }

    /**
     * Adapter class for ListView
     */
    private inner class CourseAdapter(context: Context, textViewResourceId: Int, private val items: ArrayList<CourseItem>) : ArrayAdapter<CourseItem>(context, textViewResourceId, items) {

        /**
         * Single item pattern for ListView adapter
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: ViewHolder

            // Only newly inflated rows get view lookups, a font and click listeners; a recycled
            // row reuses the holder stored in its tag, so all per-course state below must be set
            // again on every call.
            if (convertView == null) {
                val vi = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                view = vi.inflate(R.layout.row_vocabmap, null)
                holder = ViewHolder()

                holder.circle = view.findViewById<View>(R.id.relCircle) as RelativeLayout
                holder.btnIcon = view.findViewById<View>(R.id.btnIcon) as ImageButton
                holder.btnTitle = view.findViewById<View>(R.id.btnTitle) as Button
                holder.btnTitle.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this@CourseActivity)
                holder.btnIcon.setOnClickListener(itemClickListener)
                holder.btnTitle.setOnClickListener(itemClickListener)
                holder.imgPassed = view.findViewById<View>(R.id.imgPassed) as ImageView
                holder.imgCurrent = view.findViewById<View>(R.id.imgCurrent) as ImageView

                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            val data = items[position]

            // The tag carries the course id to itemClickListener, which reads it back with
            // toString().toInt().
            holder.btnIcon.tag = data.id
            holder.btnTitle.tag = data.id

            AppUtils.loadSystemImage(this@CourseActivity, holder.btnIcon, data.courseImage, 200, 200)
            holder.btnTitle.text = data.courseText

            // Highlight if passed
            val currentCourse = getVocabCourse(this@CourseActivity)
            // Starts from the locked look, dimmed to 0.3, because a recycled view may still show
            // another row's state.
            holder.imgPassed.visibility = View.INVISIBLE
            holder.btnTitle.setBackgroundResource(R.drawable.world_title_0)
            holder.btnIcon.setAlpha(0.3f)
            // Example: with a stored value of 3, ids 1 to 3 show the passed marker at full
            // opacity.
            if (data.id <= currentCourse) {
                holder.imgPassed.visibility = View.VISIBLE
                holder.btnTitle.setBackgroundResource(R.drawable.world_title_1)
                holder.btnIcon.setAlpha(1f)
            }

            // Highlight if current
            view.setBackgroundColor(Color.TRANSPARENT)
            holder.imgCurrent.visibility = View.INVISIBLE
            // With a stored value of 3, only id 4 gets the current style and marker; ids 5 and
            // above stay dimmed.
            if (data.id - currentCourse == 1) {
                holder.btnTitle.setBackgroundResource(R.drawable.world_title_2)
                holder.btnIcon.setAlpha(1f)
                holder.imgCurrent.visibility = View.VISIBLE
            }

            return view
        }
    }

    /**
     * Course item class
     */
    class CourseItem(var id: Int, var courseText: String, var courseImage: String, private var unit: Int)

    //endregion

    //region COURSE SELECT

    /**
     * Course item click event handler
     */
    private val itemClickListener = View.OnClickListener { view ->
        val currentCourse = getVocabCourse(this)
        /**
         * Example: with a stored value of 3, nextCourse is 4, so ids up to 4 open the review
         * screen and tapping id 6 shows the dialog naming course 4.
         */
        val id = view.tag.toString().toInt()
        val nextCourse = currentCourse + 1

        if (id > nextCourse) {
            showNotAvailable(nextCourse)
        } else {
            val intent = Intent(this, ReviewWordsActivity::class.java)
            // With FLAG_ACTIVITY_NO_HISTORY, the review screen is not kept in the back stack once
            // the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            // The review screen receives the course id and its title as the extras "course_id" and
            // "course_title".
            intent.putExtra("course_id", view!!.tag.toString().toInt())
            intent.putExtra("course_title", getCourseTitle(view!!.tag.toString().toInt()))
            startActivity(intent)
        }
    }

    /**
     * Show dialog with the lesson the user is currently on
     */
    private fun showNotAvailable(nextCourse: Int) {

        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.setContentView(R.layout.custom_info_dialog)

        val message = dialog.findViewById<View>(R.id.message) as TextView
        message.typeface = TypefaceCache.loadTypeface("fonts/Nunito-Regular.ttf", this)
        // When nextCourse is past the last id, getCourseTitle returns an empty string, so the
        // message shows empty quotes.
        message.text = "Your current lesson is \'\'" + getCourseTitle(nextCourse) + "\'\'."

        val btnYes = dialog.findViewById<View>(R.id.btnYES) as TextView
        btnYes.typeface = TypefaceCache.loadTypeface("fonts/Dosis-Bold.ttf", this)

        val relDialog = dialog.findViewById<View>(R.id.relDialog) as RelativeLayout
        val params = relDialog.layoutParams
        // Sets the height of the container's existing layout params to 110 dp, converted by
        // AppUtils.dpToPx.
        params.height = AppUtils.dpToPx(this, 110)

        // A transparent window background lets only the dialog layout's own shape show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        btnYes.setOnClickListener {
            // Scrolls the list back to the stored progress before closing the dialog.
            this.scrollToCurrentLesson()
            dialog.dismiss()
        }

        // Show dialog
        dialog.show()
    }

    //endregion
}
