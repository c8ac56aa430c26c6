/*
 * Shows the supported interface languages as a scrolling list of buttons and stores the one the
 * user taps as the user's language. onCreate reads the current code, fills the fixed list,
 * attaches the adapter and scrolls to the current language, which the adapter draws with a
 * highlighted background. Every row button shares one listener, which reads the row's LanguageObj
 * from the button tag, saves its code through AppUtils and dismisses the dialog. The close button
 * dismisses without saving anything.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import com.norvotia.learnspanish.AppUtils
import com.norvotia.learnspanish.R

class LanguageSelectorDialog(ctx: Context) : Dialog(ctx), View.OnClickListener {

    private val context = ctx
    private lateinit var languageList : ListView
    /**
     * Read in onCreate before the adapter draws any row; while it is still empty, no row matches
     * and none is highlighted.
     */
    private var selectedCode = ""
    /**
     * One listener is shared by all row buttons; the language comes from the button's tag, not
     * from a position.
     */
    private val itemClickListener = View.OnClickListener { v -> onLanguageClicked(v) }

    /**
     * Created on first use with no locking, which relies on all access happening on the UI thread;
     * only populateLanguages fills it.
     */
    private val languages : ArrayList<LanguageObj> by lazy(LazyThreadSafetyMode.NONE){
        ArrayList<LanguageObj>()
    }

    /**
     * The adapter wraps this same list instance, so entries added by populateLanguages before
     * initAdapter are the rows it shows.
     */
    private val adapter : LanguageAdapter by lazy(LazyThreadSafetyMode.NONE){
        LanguageAdapter(context, R.layout.row_language, this.languages)
    }

    /**
     * Scans for the index whose code equals selectedCode and scrolls that row into view; for
     * example "fr" sits at index 9, giving setSelection(9). For "en" it returns early and the list
     * stays at its start. If no code matches, nothing moves, and any exception is swallowed,
     * leaving the list unscrolled.
     */
    private fun scrollToSelected(){
        try{
            if(this.selectedCode == "en"){
                return
            }
            for(i in 0 until this.languages.size){
                val current = this.languages.get(i).code
                if(current == this.selectedCode){
                    this.languageList.setSelection(i)
                    break
                }
            }
        } catch (e : Exception){

        }
    }

    private fun onLanguageClicked(v: View) {
        // The cast relies on getView having set the row's LanguageObj as the button tag.
        val language = v.tag as LanguageObj
        AppUtils.setUserLanguage(context, language.code)
        this.dismiss()
    }

    /**
     * Only btnClose is registered with this listener, so any other id is ignored.
     */
    override fun onClick(v: View?) {
        if(v != null){
            if (v.id == R.id.btnClose) {
                this.dismiss()
            }
        }
    }

    /**
     * Must run after languageList is assigned in onCreate; an exception here is swallowed and the
     * list simply shows no rows.
     */
    private fun initAdapter() {
        try {
            this.languageList.adapter = this.adapter
        } catch (e: Exception) {

        }
    }

    /**
     * The list order fixes the indices used by scrollToSelected. Each call appends, so calling it
     * again would duplicate every entry.
     */
    private fun populateLanguages(){
        this.languages.add(LanguageObj("ar", "Arabic (العربية)"))
        this.languages.add(LanguageObj("bn", "Bengali (বাংলা)"))
        this.languages.add(LanguageObj("cns", "Chinese - Simplified (简体中文)"))
        this.languages.add(LanguageObj("cnt", "Chinese - Traditional (繁体中文)"))
        this.languages.add(LanguageObj("cs", "Czech (Čeština)"))
        this.languages.add(LanguageObj("da", "Danish (Dansk)"))
        this.languages.add(LanguageObj("nl", "Dutch (Nederlands)"))
        this.languages.add(LanguageObj("en", "English"))
        this.languages.add(LanguageObj("fi", "Finnish (Suomi)"))
        this.languages.add(LanguageObj("fr", "French (Français)"))
        this.languages.add(LanguageObj("de", "German (Deutsch)"))
        this.languages.add(LanguageObj("gr", "Greek (Ελληνικά)"))
        this.languages.add(LanguageObj("he", "Hebrew (עִבְרִית)"))
        this.languages.add(LanguageObj("hi", "Hindi (हिन्दी)"))
        this.languages.add(LanguageObj("hu", "Hungarian (Magyar)"))
        this.languages.add(LanguageObj("id", "Indonesian (Bahasa Indonesia)"))
        this.languages.add(LanguageObj("it", "Italian (Italiano)"))
        this.languages.add(LanguageObj("ja", "Japanese (日本語)"))
        this.languages.add(LanguageObj("ko", "Korean (한국어)"))
        this.languages.add(LanguageObj("ms", "Malay (Bahasa Melayu)"))
        this.languages.add(LanguageObj("nb", "Norwegian (Norsk)"))
        this.languages.add(LanguageObj("po", "Polish (Polski)"))
        this.languages.add(LanguageObj("pt", "Portuguese (Português)"))
        this.languages.add(LanguageObj("ro", "Romanian (Română)"))
        this.languages.add(LanguageObj("ru", "Russian (Русский)"))
        this.languages.add(LanguageObj("es", "Spanish (Español)"))
        this.languages.add(LanguageObj("sv", "Swedish (Svenska)"))
        this.languages.add(LanguageObj("th", "Thai (ไทย)"))
        this.languages.add(LanguageObj("tr", "Turkish (Türk)"))
        this.languages.add(LanguageObj("uk", "Ukrainian (українська мова)"))
        this.languages.add(LanguageObj("vi", "Vietnamese (Tiếng Việt)"))
    }

    /**
     * Order matters: selectedCode is set before any row is bound, the list is filled before the
     * adapter is attached, and scrolling comes last, once rows exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_language_selector)

        val d = this.window
        if (d != null) {
            d.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }

        this.selectedCode = AppUtils.getUserLanguage(context)
        this.languageList = this.findViewById(R.id.lstList)

        val buttonClose = this.findViewById<Button>(R.id.btnClose)
        buttonClose.setOnClickListener(this)

        this.populateLanguages()
        this.initAdapter()
        this.scrollToSelected()
    }

    //region ContentViewHolder class
    private class ContentViewHolder {
        /**
         * Caches the row's button so recycled rows skip findViewById.
         */
        var button: Button? = null
    }
    //endregion

    //region adapter
    private inner class LanguageAdapter(context : Context, resource : Int, items: ArrayList<LanguageObj>) : ArrayAdapter<LanguageObj>(context, resource, items) {

        /**
         * The same list as the dialog's languages, indexed by the adapter position.
         */
        private val items = items

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: View? = convertView
            var viewHolder: ContentViewHolder

            if (view == null) {
                val vi : LayoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                view = vi.inflate(R.layout.row_language, null)

                viewHolder = ContentViewHolder()
                viewHolder.button =  view!!.findViewById(R.id.btnLanguage)
                // Attached once per inflated row; recycled rows keep this listener.
                viewHolder.button?.setOnClickListener(itemClickListener)

                view.tag = viewHolder

            } else {
                // View recycled
                viewHolder = view.getTag() as ContentViewHolder
            }

            val language = items.get(position)
            // The tag is reset on every bind, because a recycled button may still carry another
            // row's language.
            viewHolder.button?.setTag(language)
            viewHolder.button?.setText(language.name)
            // The default background is applied first so a recycled row that was highlighted does
            // not keep the selected look.
            viewHolder.button?.setBackgroundResource(R.drawable.language_button)

            if(language.code == selectedCode){
                viewHolder.button?.setBackgroundResource(R.drawable.language_selected)
            }

            return view!!
        }

    }
    //endregion
}
