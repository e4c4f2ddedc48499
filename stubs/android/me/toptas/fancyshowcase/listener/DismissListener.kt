// Stand-in for FancyShowCaseView's dismiss listener (me.toptas.fancyshowcase, not served here),
// written from the app's implementations: onDismiss when a showcase is closed (a touch, or hide()),
// onSkipped when the user backs out of it. The id is the showcase's id (none is set by the app: null).
package me.toptas.fancyshowcase.listener

interface DismissListener {
    fun onDismiss(id: String?)
    fun onSkipped(id: String?)
}
