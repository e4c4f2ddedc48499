/*
 * Builds the settings screen: the session user's name, email and avatar, the chosen area unit's
 * name, and buttons that hand off to SettingsClickListener with codes 0, 2 and 3. The area button
 * opens a bottom sheet whose adapter starts empty and is filled when the DAO's getAll calls back
 * into AreaUnitLoadListener. Picking a unit updates the label, stores the unit as encrypted JSON
 * in shared preferences and closes the sheet. renderUI runs in both onCreate and onResume, so
 * profile changes made on other screens show on return.
 */
package com.brilenix.arzepak.activities.settings

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.config.AreaUnit
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.bumptech.glide.Glide
import com.fendatix.bond.utils.AESHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.brilenix.arzepak.utils.AppUtils

import kotlinx.android.synthetic.main.activity_settings_ativity.*
import kotlinx.android.synthetic.main.bottom_sheet_area.*

import java.math.BigInteger
import java.security.MessageDigest

import unnamed.SettingsClickListener

class SettingsActivity : BaseActivity(), BaseView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_ativity)
        // The password row is hidden for "facebook" or "google" logins and shown with no session;
        // any other source keeps the layout's own visibility.
        if (SharedPreferenceUtils.getUserSession(this) != null) {
            if (SharedPreferenceUtils.getUserSession(this)?.loginSource != "facebook") {
                if (SharedPreferenceUtils.getUserSession(this)?.loginSource == "google") {
                    changePasswordRoot.visibility = View.GONE
                }
            } else {
                changePasswordRoot.visibility = View.GONE
            }
        } else {
            changePasswordRoot.visibility = View.VISIBLE
        }
        // With no stored area, or one whose name is null, the label reads "Square Feet"; without a
        // session the label is left untouched.
        if (SharedPreferenceUtils.getUserSession(this) != null) {
            val name =
                SharedPreferenceUtils.getSelectedArea(this)?.let { it.name ?: "Square Feet" }
                    ?: "Square Feet"
            tvAreaName.text = name
        }

        btnChangePassword.setOnClickListener(SettingsClickListener(0, this))
        btnBack.setOnClickListener {
            onBackPressed()
        }
        btnEditProfile.setOnClickListener(SettingsClickListener(2, this))
        btnArea.setOnClickListener {
            showBottomSheetDialog()
        }

        btnCurrency.setOnClickListener(SettingsClickListener(3, this))
        renderUI()

    }

    override fun onResume() {
        super.onResume()
        renderUI()
    }

    fun renderUI() {
        SharedPreferenceUtils.getUserSession(this)?.let {
            tvPersonName.text = it.fullName
            tvPersonEmail.text = it.email

            // With a null avatar or path, the ic_user placeholder is shown.
            Glide.with(this)
                .load(it.avatar?.pathFull).centerCrop()
                .placeholder(R.drawable.ic_user)
                .into(ivPersonImage)
        }
    }

    fun showBottomSheetDialog() {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_area, null)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        dialog.setContentView(view)
        // The adapter starts with an empty list, so the sheet may show before the units arrive.
        val adapter = AreaUnitAdapter(ArrayList(), AreaUnitSelectListener(this, dialog))
        dialog.rvAreaUnit.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        dialog.rvAreaUnit.adapter = adapter
        DataClient.getInstance(applicationContext).db.areaUnitDao()
            .getAll(AreaUnitLoadListener(this, adapter))
        dialog.show()
    }

    class AreaUnitSelectListener(
        private val activity: SettingsActivity,
        private val dialog: BottomSheetDialog
    ) :
        ItemClickListener<AreaUnit> {
        /**
         * The label is updated at once, before the preference write, which apply performs
         * asynchronously.
         */
        override fun onItemClick(item: AreaUnit, position: Int, type: Int) {
            activity.tvAreaName.text = item.name
            val pref = activity.getSharedPreferences("com.brilenix.arzepak.user", Context.MODE_PRIVATE)
            val editor = pref.edit()
            // The preference key is the MD5 digest of a fixed string written as 32 hex characters.
            val uDBM = MessageDigest.getInstance("MD5")
            uDBM.update("userUnitAreaSession".toByteArray())
            val uDHash = BigInteger(1, uDBM.digest())
            // BigInteger drops leading zeros, so a digest starting with byte 0x00 gives only 30
            // hex digits; padStart restores 32 so the key is stable.
            val uDHashText = uDHash.toString(16).padStart(32, '0')
            val gsonUnitAreaSession = Gson().toJson(item)
            // Encrypted with the password SharedPreferenceUtils.getSelectedArea decrypts with.
            val encGsonData = AESHelper.encryptData(gsonUnitAreaSession, SharedPreferenceUtils.getPassword())
            editor.putString(uDHashText, encGsonData).apply()
            dialog.dismiss()
        }

    }

    class AreaUnitLoadListener(
        private val activity: SettingsActivity,
        private val adapter: AreaUnitAdapter
    ) :
        CompletionListener<List<AreaUnit>> {
        /**
         * An empty result leaves the adapter empty, with nothing ticked.
         */
        override fun onSuccess(t: List<AreaUnit>) {
            t.let {
                if (it.isNotEmpty()) {
                    adapter.areaUnits = it
                    adapter.notifyDataSetChanged()
                    // When no area is stored, this branch is skipped and no row is ticked.
                    if (SharedPreferenceUtils.getSelectedArea(activity) != null) {
                        SharedPreferenceUtils.getSelectedArea(activity)?.let { area ->
                            adapter.selectedArea = area
                            adapter.notifyDataSetChanged()
                        } ?: run {
                            if (adapter.areaUnits.isNotEmpty()) {
                                adapter.selectedArea = adapter.areaUnits[0]
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }

                }
            }
        }

        /**
         * Failures are handed to AppUtils.onFailure; the sheet stays open with an empty list.
         */
        override fun onFailure(e: Exception) {
            AppUtils.onFailure(e)
        }

    }
}
