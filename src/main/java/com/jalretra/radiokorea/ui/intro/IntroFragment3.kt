/*
 * An intro page that only inflates fragment_intro_3 and has no code of its own.
 */
package com.jalretra.radiokorea.ui.intro

import androidx.fragment.app.Fragment
import com.jalretra.radiokorea.R

class IntroFragment3 : Fragment(R.layout.fragment_intro_3)
