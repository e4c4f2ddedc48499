/*
 * Home screen of the navigation drawer: it reports Home as its drawer entry and places
 * activity_main in the base activity's content area. It then wires four buttons that each pass the
 * same sample text to showMessage with a different ToastMessageType.
 */
package com.brilenix.arzepak

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.BaseDrawerActivity
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.DrawerActivities
import com.brilenix.arzepak.utils.ToastMessageType

class MainActivity : BaseDrawerActivity() {

    override fun currentScreen(): DrawerActivities {
        return DrawerActivities.Home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentView(R.layout.activity_main)

        findViewById<Button>(R.id.btnInfo).setOnClickListener {
            showMessage("This is message", ToastMessageType.INFO)
        }

        findViewById<Button>(R.id.btnError).setOnClickListener {
            showMessage("This is message", ToastMessageType.ERROR)
        }

        // Only a click listener is needed here, so the success button is looked up as a plain
        // View.
        findViewById<View>(R.id.btnSuccess).setOnClickListener {
            showMessage("This is message", ToastMessageType.SUCCESS)
        }

        findViewById<Button>(R.id.btnWarning).setOnClickListener {
            showMessage("This is message", ToastMessageType.WARNING)
        }
    }
}
