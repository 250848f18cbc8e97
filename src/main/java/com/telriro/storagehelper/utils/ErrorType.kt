package com.telriro.storagehelper.utils

/** Why an unzip failed: the archive itself, or its password. */
enum class ErrorType {
    ZIP_FILE_ERROR,
    ZIP_PASSWORD_ERROR
}
