/*
 * Sets the cluster map layout as the screen's content when created, adding no other setup of its
 * own.
 */
package com.brilenix.arzepak.activities.demoActivity

import android.os.Bundle
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity

class ClusterMapActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cluster_map)
    }

}
