package com.weldevo.bestmirror.features.youtube.database

/**
 * Module of the YouTube database binding; the DI graph (AppComponent) holds what it provides.
 */
class YoutubeDatabaseModule
