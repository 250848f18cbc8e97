// Stand-in for the developer's own support library (lib.core, not served): the ad provider an
// activity creates for its ads. The app's AdHelper implements it.
package lib.core.monetization.ads

interface AdProvider
