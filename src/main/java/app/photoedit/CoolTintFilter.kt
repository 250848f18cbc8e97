package app.photoedit

/**
 * Identity except the last column: -0.2, 0.3 and 0.5 in the first three rows.
 */
class CoolTintFilter : wq.b_2(
    floatArrayOf(
        1.0f, 0.0f, 0.0f, -0.2f,
        0.0f, 1.0f, 0.0f, 0.3f,
        0.0f, 0.0f, 1.0f, 0.5f,
        0.0f, 0.0f, 0.0f, 1.0f
    ),
    1.0f
)
