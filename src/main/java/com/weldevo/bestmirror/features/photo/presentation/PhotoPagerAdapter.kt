package com.weldevo.bestmirror.features.photo.presentation

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import java.io.File
import models.Photo

/** One full-screen page per photo; a photo's path is a file path or, for device photos, a content uri. */
class PhotoPagerAdapter(private val context: Context) : PagerAdapter() {

    var photos: List<Photo> = emptyList()

    fun getPhoto(index: Int): Photo = photos[index]

    override fun getCount(): Int = photos.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        val path = photos[position].path
        Glide.with(imageView).load(if (path.startsWith("content:")) Uri.parse(path) else File(path)).into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // Pages are rebuilt on every change, so a deleted photo does not stay on screen.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
