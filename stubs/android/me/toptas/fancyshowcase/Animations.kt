// Stand-in for FancyShowCaseView's fade animations (me.toptas.fancyshowcase, not served here):
// plain alpha animations that the overlay runs when it appears and when it closes.
package me.toptas.fancyshowcase

import android.view.animation.AlphaAnimation

class FadeInAnimation : AlphaAnimation(0f, 1f) {
    init { duration = 400 }
}

class FadeOutAnimation : AlphaAnimation(1f, 0f) {
    init { duration = 400; fillAfter = true }
}
