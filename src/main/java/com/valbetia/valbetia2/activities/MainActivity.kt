/*
 * Shows a fullscreen home screen with six buttons, all routed through one onClick. The first opens
 * ControlListActivity, the next four each open a bundled PDF in PdfViewerActivity through the
 * FilePathToView extra, and the last hands a web address to whichever app handles ACTION_VIEW.
 */
package com.valbetia.valbetia2.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.valbetia.valbetia2.R
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The activity itself listens to all six buttons, so onClick tells them apart by view id.
        mainBtn0.setOnClickListener(this)
        mainBtn1.setOnClickListener(this)
        mainBtn2.setOnClickListener(this)
        mainBtn3.setOnClickListener(this)
        mainBtn4.setOnClickListener(this)
        mainBtn5.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view, or an id that matches no branch, falls through the when and does nothing.
        when (v?.id) {
            tr.gov.saglik.diyabetkontrollisteleri.R.id.mainBtn0 -> startActivity(Intent(this, ControlListActivity::class.java))
            // The extra carries only an asset file name such as m1.pdf, which PdfViewerActivity
            // loads from the app's assets.
            tr.gov.saglik.diyabetkontrollisteleri.R.id.mainBtn1 -> startActivity(
                Intent(this, PdfViewerActivity::class.java)
                    .putExtra("FilePathToView", "m1.pdf")
            )
            tr.gov.saglik.diyabetkontrollisteleri.R.id.mainBtn2 -> startActivity(
                Intent(this, PdfViewerActivity::class.java)
                    .putExtra("FilePathToView", "m2.pdf")
            )
            tr.gov.saglik.diyabetkontrollisteleri.R.id.mainBtn3 -> startActivity(
                Intent(this, PdfViewerActivity::class.java)
                    .putExtra("FilePathToView", "m3.pdf")
            )
            tr.gov.saglik.diyabetkontrollisteleri.R.id.mainBtn4 -> startActivity(
                Intent(this, PdfViewerActivity::class.java)
                    .putExtra("FilePathToView", "m4.pdf")
            )
            // ACTION_VIEW with an https Uri lets the system pick a browser, and if no app can
            // handle it, startActivity throws ActivityNotFoundException.
            tr.gov.saglik.diyabetkontrollisteleri.R.id.mainBtn5 -> startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://portal.example/tr/beslenmehareket-hesaplamalar")
                )
            )
        }
    }
}
