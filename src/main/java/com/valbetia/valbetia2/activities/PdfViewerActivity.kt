/*
 * Displays one PDF from the app's assets, fitted to the screen width, with a close button that
 * finishes the activity and returns to the caller. The file is named by the FilePathToView string
 * extra that the other screens set.
 */
package com.valbetia.valbetia2.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.valbetia.valbetia2.R
import kotlinx.android.synthetic.main.activity_pdf_viewer.*

class PdfViewerActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The compat delegate is set up in super.onCreate before the layout; the window feature
        // request above still comes before setContentView.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)

        closePdfBtn.setOnClickListener(this)

        val filePath = intent.getStringExtra("FilePathToView")
        Log.d("TAGGER ", filePath)

        // fromAsset reads from the assets folder, so the extra must be a path relative to it, such
        // as b5.pdf.
        pdfView.fromAsset(filePath)
            .pageFitPolicy(FitPolicy.WIDTH)
            .load()


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            tr.gov.saglik.diyabetkontrollisteleri.R.id.closePdfBtn -> finish()
        }
    }
}
