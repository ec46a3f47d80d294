/*
 * Counts clicks on the logo. Ten clicks from zero switch to the override font and show the
 * unlocked message. Ten more clicks, reaching twenty, only show the back-to-normal message and
 * reset the count to 0.
 */
package com.instacart.instashopper.v2.batch.view

import android.view.View
import android.widget.Toast

import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.util.ISFontApi

/**
 * Every tenth click on the logo toggles between the hipster font and the normal mode.
 */
class ISEasterEggClickListener : View.OnClickListener {
    private var numberLogoClicks: Int = 0

    init {
        val currentFontPath = ISFontApi.getCurrentFontPath()
        // Starting at 10 when the override font is already active means the next tenth click, at
        // twenty, takes the back-to-normal branch.
        numberLogoClicks = if ("fonts/gtw.ttf" == currentFontPath) 10 else 0
    }

    override fun onClick(v: View) {
        numberLogoClicks++
        val modulusNumberLogoClicks: Int = numberLogoClicks % 10
        if (modulusNumberLogoClicks == 0) {
            // A count of exactly 10 means unlock. Twenty, the other multiple reached, means reset.
            val isHipsterModeUnlocked = numberLogoClicks == 10
            if (isHipsterModeUnlocked) {
                ISFontApi.overrideFont("fonts/gtw.ttf")
            }
            Toast.makeText(
                v.context,
                if (isHipsterModeUnlocked) R.string.text_hipster_mode_unlocked else R.string.text_back_to_normal,
                Toast.LENGTH_SHORT
            ).show()
            if (!isHipsterModeUnlocked) {
                numberLogoClicks = 0
            }
        }
    }
}
