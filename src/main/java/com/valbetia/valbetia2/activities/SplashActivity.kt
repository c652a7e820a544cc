/*
 * Shows a screen that waits two seconds before revealing a yes/no choice and a privacy link.
 * Choosing yes opens MainActivity, and no shows a dismissible information dialog while staying
 * here. The privacy text opens a web page in an external app through ACTION_VIEW.
 */
package com.valbetia.valbetia2.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.valbetia.valbetia2.R
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Handler() binds to the looper of the thread that creates it, here the main thread, so
        // the delayed runnable runs on the UI thread and may change view visibility.
        var handler = Handler()
        handler.postDelayed({
            delayedLayout.visibility = View.VISIBLE
        }, 2000L)

        yesLayout.setOnClickListener(this)
        noLayout.setOnClickListener(this)
        privacyTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            tr.gov.saglik.diyabetkontrollisteleri.R.id.yesLayout -> startActivity(Intent(this, MainActivity::class.java))
            tr.gov.saglik.diyabetkontrollisteleri.R.id.noLayout -> showWarning()
            tr.gov.saglik.diyabetkontrollisteleri.R.id.privacyTv -> startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://portal.example/tr/mobil-gizlilik/diyabet-kontrol-listeleri")
                )
            )
        }
    }

    // The OK button has an empty handler because the dialog closes itself when the button is
    // pressed, and setCancelable(true) also lets the back key dismiss it.
    private fun showWarning() {
        var builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.info_text))
            .setMessage(getString(R.string.warning_text))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.okay_text)) { _, _ ->
            }.show()
    }

}
