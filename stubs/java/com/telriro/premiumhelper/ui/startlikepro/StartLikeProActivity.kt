// Stand-in for the premium/ads/rating SDK's "start like pro" offer screen (not served): its close
// button closes the screen.
package com.telriro.premiumhelper.ui.startlikepro

import androidx.appcompat.app.AppCompatActivity

open class StartLikeProActivity : AppCompatActivity() {
    /** The close ("x") button. */
    fun m() = finish()
}
