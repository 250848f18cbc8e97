package gallerypager

import app.gallery.common.EmptyStateListener
import app.gallery.host.GalleryHostListener

/** The gallery pager as both of its pages see it. */
interface GalleryPagerListener : GalleryHostListener, EmptyStateListener
