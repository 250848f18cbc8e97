package pager

/** The owner's comparisons pager turns its pages as the feed does. */
typealias GridGalleryPageTransformer = pagertransform.RevisionPageTransformer
