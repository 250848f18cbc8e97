// Stand-in for the YouTube player library's menu type whose class name tags its log lines
// (android-youtube-player's default UI, not served).
package playermenu

class PlayerMenuLog
