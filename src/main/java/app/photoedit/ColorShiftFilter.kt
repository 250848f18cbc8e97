package app.photoedit

/**
 * Five entries differ from identity: -0.2, -0.1, 1.2, 0.1 and 1.7.
 */
class ColorShiftFilter : wq.b_2(
    floatArrayOf(
        1.0f, -0.2f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, -0.1f,
        0.0f, 1.2f, 1.0f, 0.1f,
        0.0f, 0.0f, 1.7f, 1.0f
    ),
    1.0f
)
