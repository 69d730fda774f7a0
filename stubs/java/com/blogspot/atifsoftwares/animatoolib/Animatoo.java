package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Animatoo library, which no registry reachable here serves: sets the slide
 * transition of the activity that has just started another one (stubs/res/anim).
 */
public class Animatoo {
    public static void animateSlideLeft(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
    }
}
