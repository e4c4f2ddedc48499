/*
 * Drawer destinations, each carrying a distinct fixed integer id from 0 to 12.
 */
package com.brilenix.arzepak.activities.baseActivity.navDrawerActivity

enum class DrawerActivities(val id: Int) {

    Home(0),
    Notifications(1),
    Favorite(2),
    AddProperty(3),
    Settings(4),
    FAQS(5),
    MyProperty(6),
    AboutUS(7),
    Chat(8),
    ContactUS(9),
    TermsAndConditions(10),
    PrivacyPolicy(11),
    PlotFinders(12)

}
