/*
 * Hosts the intro pager and its single button. The adapter supplies the pages, and the page
 * callback relabels the button whenever the visible page changes, by swipe or by click. A click
 * moves one page on, or on the last page starts the main screen and finishes this activity, so
 * back does not return here.
 */
package com.jalretra.radiokorea.ui.intro

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.ui.main.MainV2Activity

/**
 * Shown on the first run: three pages, one button that leads through them and then on to
 * MainV2Activity, which clears the first-run flag.
 */
class IntroActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        val vpgIntro = findViewById<ViewPager2>(R.id.vpgIntro)
        val btnNext = findViewById<TextView>(R.id.btnNext)
        vpgIntro.adapter = TabIntroAdapter(supportFragmentManager, lifecycle)

        vpgIntro.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With three steps the last index is 2, so only page 2 shows the start label.
                val isLast = position == IntroStep.getStepCount() - 1
                btnNext.setText(if (isLast) R.string.intro_start else R.string.next)
            }
        })

        btnNext.setOnClickListener {
            // Tested against the current item, so a click on page 0 or 1 advances and a click on
            // page 2 leaves.
            if (vpgIntro.currentItem < IntroStep.getStepCount() - 1) {
                vpgIntro.currentItem = vpgIntro.currentItem + 1
            } else {
                startActivity(Intent(this, MainV2Activity::class.java))
                finish()
            }
        }
    }
}
