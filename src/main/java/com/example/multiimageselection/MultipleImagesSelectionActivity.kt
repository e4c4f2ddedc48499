/*
 * Lets the user pick one or more images from the system picker and returns their file paths to the
 * caller. The paths come back as a string list under the "IMAGES_ARRAY" extra with RESULT_OK, and
 * the activity then finishes. onCreate first checks storage permission: if it is granted, the
 * picker opens at once; otherwise the code either requests the permissions or shows a dialog
 * leading to the settings page. Both the runtime permission result and the return from settings go
 * through openGalleryIfPermitted, which opens the picker or finishes.
 */
package com.example.multiimageselection

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R

class MultipleImagesSelectionActivity : AppCompatActivity() {

    /**
     * Rebuilt on every picker result and holds only the paths RealPathUtil could resolve, so it
     * can be shorter than the selection or even empty.
     */
    @JvmField
    var imagesEncodedList: ArrayList<String>? = null
    /**
     * Set from the "PACKAGE_NAME" extra in onCreate and used only to build the settings URI; a
     * missing extra makes the template render "package:null".
     */
    @JvmField
    var packageInfor: String? = null

    // Opens this app's details page in system settings so storage permission can be granted there
    fun openStoragePermissionSetting() {
        // The URI names the package passed in by the caller, not this activity's own packageName.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageInfor"))
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // On return, onActivityResult re-checks permission for this code whatever the resultCode
        // is.
        startActivityForResult(intent, REQUEST_PERMISSION)
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true; otherwise both READ
     * and WRITE must be granted, and one missing gives false.
     */
    fun checkStoragePermission(): Boolean {
        return  Build.VERSION.SDK_INT < 23 || (ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PERMISSION) {
            openGalleryIfPermitted()
        } else if (requestCode == SELECTED_GALLERY_IMGAES && resultCode == RESULT_OK && data != null) {
            imagesEncodedList = ArrayList()
            // A single pick arrives in data.data and a multiple pick in clipData; data.data is
            // tested first, so when both are set only it is used.
            if (data.data != null) {
                val imageUri = data.data
                // A null path only shows a toast, and RESULT_OK is still returned, possibly with
                // an empty list.
                if (RealPathUtil.getRealPath(this, imageUri!!) != null) {
                    imagesEncodedList?.add(RealPathUtil.getRealPath(this, imageUri)!!)
                } else {
                    Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
                }
                val intent = Intent()
                intent.putExtra("IMAGES_ARRAY", imagesEncodedList)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                if (data.clipData != null) {
                    val mClipData = data.clipData
                    val mArrayUri = ArrayList<Uri>()
                    var i = 0
                    // Example: three picked URIs with two resolvable paths return a two-item list
                    // plus one toast.
                    val cnt = mClipData!!.itemCount
                    while (i < cnt) {
                        val item = mClipData.getItemAt(i)
                        val uri = item.uri
                        mArrayUri.add(uri)
                        if (RealPathUtil.getRealPath(this, uri) != null) {
                            imagesEncodedList?.add(RealPathUtil.getRealPath(this, uri)!!)
                        } else {
                            Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
                        }
                        i++
                    }
                    val intent = Intent()
                    intent.putExtra("IMAGES_ARRAY", imagesEncodedList)
                    setResult(RESULT_OK, intent)
                    finish()
                    mArrayUri.size
                } else {
                    // No setResult is called here, so the caller gets the default RESULT_CANCELED.
                    Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        } else {
            // A cancelled picker or any unknown request code leaves through onBackPressed.
            onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is ignored; permission state is re-read through checkStoragePermission
        // instead.
        if (requestCode == REQUEST_PERMISSION) {
            openGalleryIfPermitted()
        }
    }

    // Opens the gallery once storage may be read; without the permission the picker closes.
    private fun openGalleryIfPermitted() {
        if (checkStoragePermission()) {
            openGallery()
        } else {
            Toast.makeText(this, "Storage permission not granted.", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_images_selection)
        packageInfor = intent.getStringExtra("PACKAGE_NAME")

        // check permission first
        var shouldOpenGallery = false
        // Three outcomes: already granted opens the picker now; no rationale flagged for either
        // permission, as on a first request, asks the system; a flagged rationale shows the
        // settings dialog.
        if (checkStoragePermission()) {
            shouldOpenGallery = true
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            && !(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
            // checkStoragePermission already returns true below 23, so this branch only runs on 23
            // and up.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_PERMISSION)
            }
        } else {
            val builder = AlertDialog.Builder(this)
            // The dialog cannot be dismissed by tapping outside, so the user must choose settings
            // or cancel, and cancel finishes the activity.
            builder.setCancelable(false)
            builder.setTitle("Permission Required!")
            builder.setMessage(
                "Please grant " + "\"" + getString(R.string.app_name)
                        + "\"" + " app " + "\"" + "Storage" + "\"" + " permissions from settings to access Gallery.")
            builder.setPositiveButton("settings") { _, _ -> openStoragePermissionSetting() }
            builder.setNegativeButton("cancel") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            val permissionDialog = builder.create()
            permissionDialog.show()
        }
        // Only the already-granted path opens the picker here; the others reach it later through
        // openGalleryIfPermitted.
        if (shouldOpenGallery) {
            openGallery()
        }
    }

    fun openGallery() {
        val intent = Intent()
        // Show only images, no videos or anything else
        intent.type = "image/*"

        // Below API 19 no action is set and only the openable category is added; from 19 on
        // ACTION_GET_CONTENT is used.
        if (Build.VERSION.SDK_INT < 19) {
            intent.addCategory(Intent.CATEGORY_OPENABLE)
        } else {
            intent.action = Intent.ACTION_GET_CONTENT
        }
        if (Build.VERSION.SDK_INT >= 18) {
            // With multiple selection allowed, the result can come back in clipData rather than
            // data.data.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECTED_GALLERY_IMGAES)
    }

    companion object {
        /**
         * REQUEST_PERMISSION is shared by the runtime request and the settings launch, so both
         * lead to the same re-check.
         */
        private const val SELECTED_GALLERY_IMGAES = 10007
        private const val REQUEST_PERMISSION = 10005
    }
}
