package ads.banner

/** Where an ad is placed. */
class AdPlacement {
    /** The kind of ad a view slot holds. */
    enum class Format { BANNER }
}
