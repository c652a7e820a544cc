/*
 * Shows a fullscreen list of eight titled entries and opens a screen for the one tapped: the first
 * four go to their own activities, and the last four open bundled PDFs in PdfViewerActivity. A tap
 * hides the list and shows a progress layout, and onPostResume reverses that when the user comes
 * back, so the list is visible again once the opened screen closes.
 */
package com.valbetia.valbetia2.activities

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.valbetia.valbetia2.R
import com.valbetia.valbetia2.adapters.ListViewAdapter
import kotlinx.android.synthetic.main.activity_control_list.*

class ControlListActivity : AppCompatActivity() {

    // Row order matters because the click handler maps each position to a target, so inserting or
    // reordering entries here changes which screen each title opens.
    val list = arrayListOf(
        "BESLENME ALIŞKANLIKLARI",
        "AŞILAMA ÖYKÜSÜ",
        "DİYABETLİ BİREYLERDE İZLEM",
        "AYAK BAKIMI",
        "AYAK BAKIMI ÖNERİLERİ",
        "DİŞ BAKIMI ÖNERİLERİ",
        "CİLT BAKIMI ÖNERİLERİ",
        "SORU VE CEVAPLARLA\n BESLENME ÖNERİLERİ"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title-bar request must come before setContentView or the framework throws, and the
        // fullscreen flag is set on the window at the same stage.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_control_list)
        listView.adapter = ListViewAdapter(this, R.layout.item_list, list)
        listView.setOnItemClickListener { parent, view, position, id ->
            // Show the progress indicator while the next screen opens
            guideline_list.visibility = View.INVISIBLE
            listView.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
            when (position) {
                0 -> startActivity(Intent(this, BeslenmeAliskanliklariActivity::class.java))
                1 -> startActivity(Intent(this, AsilamaOykusuActivity::class.java))
                2 -> startActivity(Intent(this, DiyabetliBireylereIzlemActivity::class.java))
                3 -> startActivity(Intent(this, AyakBakimiActivity::class.java))
                // Positions 4 to 6 build the asset name from the position, so tapping position 5
                // opens b5.pdf, while position 7 names its file directly.
                4 -> startActivity(
                    Intent(this, PdfViewerActivity::class.java)
                        .putExtra("FilePathToView", "b$position" + ".pdf")
                )
                5 -> startActivity(
                    Intent(this, PdfViewerActivity::class.java)
                        .putExtra("FilePathToView", "b$position" + ".pdf")
                )
                6 -> startActivity(
                    Intent(this, PdfViewerActivity::class.java)
                        .putExtra("FilePathToView", "b$position" + ".pdf")
                )
                7 -> startActivity(
                    Intent(this, PdfViewerActivity::class.java)
                        .putExtra("FilePathToView", "b7.pdf")
                )
            }
        }
    }

    // Runs each time the activity resumes, including after returning from a screen opened by a
    // tap, and undoes the hiding done in the click listener.
    override fun onPostResume() {
        super.onPostResume()
        guideline_list.visibility = View.VISIBLE
        listView.visibility = View.VISIBLE
        progressLayout.visibility = View.INVISIBLE
    }

}
