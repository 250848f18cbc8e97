// Stand-in for the premium/ads/rating SDK (not served): its module of the application component.
package com.telriro.premiumhelper.util

class a0_2
