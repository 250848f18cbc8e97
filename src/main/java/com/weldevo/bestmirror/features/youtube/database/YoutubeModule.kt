package com.weldevo.bestmirror.features.youtube.database

/**
 * Module of the video cache: the DI graph (AppComponent) builds the database and its DAOs in its
 * place.
 */
class YoutubeModule
