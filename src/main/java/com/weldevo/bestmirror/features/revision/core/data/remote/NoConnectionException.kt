/*
 * Reports a lost Internet connection as an IOException with a fixed message.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote

import java.io.IOException

class NoConnectionException : IOException("No Internet Connection")
