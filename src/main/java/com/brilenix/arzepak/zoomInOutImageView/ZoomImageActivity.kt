/*
 * Full-screen gallery that reads the attachment list, start position, logo URL and title from the
 * launching intent. It shows the images in a swipeable pager with a dot indicator. An empty or
 * absent list becomes one placeholder page, so the pager always has a page to show. The logo is
 * loaded with Picasso into the header image, and the close icon finishes the activity.
 */
package com.brilenix.arzepak.zoomInOutImageView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.AttachmentDelegate
import com.squareup.picasso.Picasso
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

@SuppressLint("ValidFragment")
class ZoomImageActivity : BaseActivity() {

    var mediaList: List<AttachmentDelegate> = ArrayList<AttachmentDelegate>()
    lateinit var imagePagerAdapter: ImagePagerAdapter
    var logo = "empty"
    var title = ""
    var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_image)
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            // A missing key yields null, and the cast to a non-null List then throws.
            this.mediaList = bundle.getSerializable("com.brilenix.arzepak.MEDIA_LIST") as List<AttachmentDelegate>

            position = bundle.getInt("com.brilenix.arzepak.MEDIA_LIST_POSITION")
            // Once extras exist, both strings are required: !! throws if either key is missing.
            logo = bundle.getString("com.brilenix.arzepak.MEDIA_LIST_LOGO")!!
            title = bundle.getString("com.brilenix.arzepak.MEDIA_LIST_TITLE")!!

        }
        // Without attachments the adapter would report zero pages, so a single Attachment pointing
        // at "noImage" stands in.
        if (mediaList.isEmpty()) {
            val attach = Attachment()
            attach.pathFull = "noImage"
            val values = ArrayList<AttachmentDelegate>()
            values.add(attach)
            this.mediaList = values
        }
        imagePagerAdapter = ImagePagerAdapter(supportFragmentManager, mediaList, this)
        val zoomAndSlideViewPager = findViewById<ZoomAndSlideViewPager>(R.id.pager)
        zoomAndSlideViewPager.setAdapter(imagePagerAdapter)
        // This call comes after the adapter is set, because the pager needs its pages before it
        // can jump. For example, position 2 opens on the third image.
        zoomAndSlideViewPager.setCurrentItem(position)
        val pagerIndicator = findViewById<ScrollingPagerIndicator>(R.id.pagerDotIndicator)
        pagerIndicator.attachToPager(zoomAndSlideViewPager)
        Picasso.get().load(logo).fit().into(findViewById<View>(R.id.image) as ImageView)
        findViewById<ATextView>(R.id.tvTitle).text = title
        findViewById<ImageView>(R.id.ivCross).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })


    }


}
