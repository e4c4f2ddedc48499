/*
 * Acts on the choice made in the image-source dialog: item 0 is the camera, item 1 the gallery.
 * For each choice it launches at once when permission is held, shows a settings dialog after an
 * earlier denial, or else requests the permission. Permission answers return to
 * BaseActivity.onRequestPermissionsResult (555, 545), and launches return to its onActivityResult
 * (444, 445).
 */
package com.brilenix.arzepak.activities.baseActivity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.MediaStore

import androidx.core.app.ActivityCompat

import com.brilenix.arzepak.R
import com.brilenix.arzepak.utils.Dialog

import unnamed.AppSettingsDialogClickListener
import unnamed.CameraPermissionDialogListener

/**
 * Launches gallery/camera according to user selection
 */
class PicSelectionDialogListener(
    private val baseActivity: BaseActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The list dialog is closed first so it does not stay behind a permission or settings
        // dialog.
        dialog.dismiss()
        if (which == 0) {
            if (baseActivity.checkCameraPermission()) {
                // checkCameraPermission covers both camera and storage, which the capture file
                // needs; the capture returns with code 444.
                baseActivity.openCamera()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(baseActivity, Manifest.permission.CAMERA) ||
                ActivityCompat.shouldShowRequestPermissionRationale(baseActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                // The settings dialog is shown if the user denied either permission before; its
                // two buttons get listeners with indices 0 and 1 next to the settings and cancel
                // labels.
                Dialog.showTwoButtonDialog(
                    baseActivity,
                    "Permission Required!",
                    "Please grant \"${baseActivity.getString(
                        R.string.app_name)}\" app \"Camera\" and \"Storage\" permissions from settings to access Camera.",
                    R.drawable.ic_settings,
                    "settings",
                    "cancel",
                    CameraPermissionDialogListener(0, baseActivity),
                    CameraPermissionDialogListener(1, baseActivity),
                    false,
                )
            } else {
                // Reached only on API 23+ because checkCameraPermission is true below it; an
                // answer of 555 then opens the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    baseActivity.requestPermissions(
                        arrayOf(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        555)
                }
            }
        } else if (which == 1) {
            if (baseActivity.checkStoragePermission()) {
                // The gallery result arrives with code 445 and is sent on to cropping.
                baseActivity.startActivityForResult(Intent.createChooser(
                    Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    "Select Image From Gallery"),
                    445)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(baseActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                // The gallery needs only storage, so only that permission's rationale decides
                // whether the settings dialog is shown.
                Dialog.showTwoButtonDialog(
                    baseActivity,
                    "Permission Required!",
                    "Please grant \"${baseActivity.getString(
                        R.string.app_name)}\" app \"Storage\" permissions from settings to access Gallery.",
                    R.drawable.ic_settings,
                    "settings",
                    "cancel",
                    AppSettingsDialogClickListener(0, baseActivity),
                    AppSettingsDialogClickListener(1, baseActivity),
                    false,
                )
            } else {
                // As with the camera; an answer of 545 opens the gallery chooser.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    baseActivity.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        545)
                }
            }
        }
    }
}
