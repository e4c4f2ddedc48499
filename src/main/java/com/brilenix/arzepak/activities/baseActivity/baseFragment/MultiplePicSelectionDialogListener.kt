/*
 * Handles the choice made in the Camera or Gallery dialog that
 * BaseFragment.multiplePicSelectionDialog shows. For either item it first checks the needed
 * permissions on the fragment. If they are granted it launches the camera or the multi-image
 * picker; if a rationale applies it shows a settings dialog; otherwise it requests the
 * permissions. The camera path writes its target uri into fragment.uri before capture, because the
 * 444 branch in BaseFragment reads that field to start cropping.
 */
package com.brilenix.arzepak.activities.baseActivity.baseFragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.brilenix.arzepak.R
import com.example.multiimageselection.MultipleImagesSelectionActivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import unnamed.FragmentCameraPermissionDialogListener
import unnamed.StoragePermissionDialogListener

class MultiplePicSelectionDialogListener(private val fragment: BaseFragment) : DialogInterface.OnClickListener {

    @SuppressLint("SimpleDateFormat")
    override fun onClick(di: DialogInterface?, i: Int) {
        di!!.dismiss()
        // Set only when the check passes; after a request or a dialog it stays false, so nothing
        // launches and the user has to choose again once permission is granted.
        var hasPermission = false
        // item 0: take a photo with the camera, item 1: pick from the gallery
        if (i == 0) {
            if (fragment.checkCameraPermission()) {
                hasPermission = true
            } else if(fragment.shouldShowCameraPermissionRequest() || fragment.shouldShowStoragePermissionRequest()){
                // Either rationale check leads here, so a storage rationale alone is enough to
                // show this camera dialog.
                AlertDialog.Builder(fragment.requireContext()).apply{
                    setIcon(R.mipmap.ic_launcher)
                    setCancelable(false)
                    setTitle("Permission Required!")
                    setMessage("Please grant \"" + fragment.getString(R.string.app_name) + "\" app \"Camera\" and \"Storage\" permissions from settings to access Camera.")
                }.run{
                    setPositiveButton("settings", FragmentCameraPermissionDialogListener(0, fragment))
                    setNegativeButton("cancel", FragmentCameraPermissionDialogListener(1, fragment))
                }.create().show()
            }else{
                fragment.requestCameraPermission()
            }
            if (hasPermission) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val storageDir: File
                val image: File
                val imageUri: Uri
                // The file goes in the public Pictures directory, named with the timestamp plus
                // the random part that createTempFile adds.
                storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir)
                imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(fragment.requireContext(), "com.brilenix.arzepak", image)
                } else {
                    Uri.fromFile(image)
                }
                // Stored on the fragment because the 444 branch reads this field rather than the
                // returned intent.
                fragment.uri = imageUri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                intent.putExtra("return-data", true)
                fragment.startActivityForResult(intent, 444)
            }
        } else if (i == 1) {
            // The gallery item needs only the two storage permissions, not the camera.
            if (fragment.checkStoragePermission()) {
                hasPermission = true
            } else if(fragment.shouldShowCameraPermissionRequest() || fragment.shouldShowStoragePermissionRequest()){
                // The same either-rationale test used by the camera item decides when this storage
                // dialog appears.
                AlertDialog.Builder(fragment.requireContext()).apply{
                    setIcon(R.mipmap.ic_launcher)
                    setCancelable(false)
                    setTitle("Permission Required!")
                    setMessage("Please grant \"" + fragment.getString(R.string.app_name) + "\" app \"Storage\" permissions from settings to access Gallery.")
                }.run{
                    setPositiveButton("settings", StoragePermissionDialogListener(0, fragment))
                    setNegativeButton("cancel", StoragePermissionDialogListener(1, fragment))
                }.create().show()
            }else{
                // BaseFragment.onRequestPermissionsResult answers 545 for the storage permissions.
                fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 545)
            }
            if (hasPermission) {
                val mActivity = fragment.requireActivity()
                val packageName = mActivity.packageName
                val intent = Intent(mActivity, MultipleImagesSelectionActivity::class.java)
                // The picker activity receives the app's package name as an extra.
                intent.putExtra("PACKAGE_NAME", packageName)
                fragment.startActivityForResult(intent, 10002)
            }
        }
    }

}
