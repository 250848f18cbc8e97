package com.pritavex.utilities.connection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.pritavex.utilities.TUConfiguration;
import com.pritavex.utilities.TUException;
import com.pritavex.utilities.TUUtilityFunctions;
import com.pritavex.utilities.TU_PhoneStateListener;
import com.pritavex.utilities.dsc.TUUpdaterFactory;
import com.pritavex.utilities.logger.TUBaseLogCode;
import com.pritavex.utilities.logger.TULog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * <p>TUConnectionInformation class is used to retrieve network information.</p>
 * This information includes obtaining the current service provider, mobile/wifi technology, and signal strength.
 * <br/>Contains:</br>
 * <ul>
 *     <li><b> SIGNAL_MAX_VALUE: </b>Int value to determine network signal limit.</li>
 *     <li><b> publicIpAddress: </b>String that represents the device's public IP.</li>
 * </ul>
 */
public class TUConnectionInformation {

    private static final String TAG = "TUConnectionInformation";
    /**
     * A reading equal to this value is treated like Integer.MAX_VALUE: unavailable, and replaced
     * by the error code.
     */
    private static final int SIGNAL_MAX_VALUE = 268435455;

    private static String publicIpAddress = "0.0.0.0";
    /**
     * When set, the IP retrieval runs even if the updater flag is off.
     */
    private static boolean checkIP = false;

    /**
     * Network type equivalent to 2G.
     */
    private static final int NETWORK_CLASS_2_G = 1;

    /**
     * Network type equivalent to 3G.
     */
    private static final int NETWORK_CLASS_3_G = 2;

    /**
     * Network type equivalent to 4G.
     */
    private static final int NETWORK_CLASS_4_G = 3;

    /**
     * Network type equivalent to CDMA.
     */
    private static final int NETWORK_CLASS_CDMA = 4;

    /**
     * Unknown network type.
     */
    private static final int NETWORK_CLASS_UNKNOWN = 0;

    static void setPublicIpAddress(String pubIpAddress) {
        publicIpAddress = pubIpAddress;
    }

    /**
     * Getter for publicIpAddress.
     *
     * @return - String representation of the public IP.
     */
    public static String getPublicIpAddress() {
        return publicIpAddress;
    }

    /**
     * Gets mobile technology based on rep number.
     *
     * @param repNumber int that corresponds to a type of mobile technology.
     * @return - TUConnectionTechnology corresponding to the device's current mobile network type.
     */
    public static TUConnectionTechnology getMobileTechnology(int repNumber) {
        // The numbers follow the TelephonyManager NETWORK_TYPE values; for example, 13 maps to
        // LTE.
        switch (repNumber) {
            case 0:
                return TUConnectionTechnology.UNKNOWN;
            case 1:
                return TUConnectionTechnology.GPRS;
            case 2:
                return TUConnectionTechnology.EDGE;
            case 3:
                return TUConnectionTechnology.UMTS;
            case 4:
                return TUConnectionTechnology.CDMA;
            case 5:
                return TUConnectionTechnology.EVDO0;
            case 6:
                return TUConnectionTechnology.EVDOA;
            case 7:
                return TUConnectionTechnology.XRTT;
            case 8:
                return TUConnectionTechnology.HSDPA;
            case 9:
                return TUConnectionTechnology.HSUPA;
            case 10:
                return TUConnectionTechnology.HSPA;
            case 11:
                return TUConnectionTechnology.IDEN;
            case 12:
                return TUConnectionTechnology.EVDOB;
            case 13:
                return TUConnectionTechnology.LTE;
            case 14:
                return TUConnectionTechnology.EHRPD;
            case 15:
                return TUConnectionTechnology.HSPAP;
            default:
                // 16 to 18 are mapped only on API 25 and later. On older releases, and for any
                // number below 0 or above 18, the result is UNKNOWN.
                if (Build.VERSION.SDK_INT >= 25) {
                    switch (repNumber) {
                        case 16:
                            return TUConnectionTechnology.GSM;
                        case 17:
                            return TUConnectionTechnology.TD_SCDMA;
                        case 18:
                            return TUConnectionTechnology.IWLAN;
                    }
                }
                return TUConnectionTechnology.UNKNOWN;
        }
    }

    /**
     * Gets the subtype of the active mobile network.
     *
     * @param context - Context in which the system resources will be accessed.
     * @return - CellularType corresponding to the device's current mobile network type.
     */
    public static int getCellularConnectionType(Context context) {
        // Returns the error code unless the active network is mobile and Wi-Fi is not active. The
        // subtype is a NETWORK_TYPE value that getMobileTechnology can map.
        int type = TUException.getDefaultErrorCode();
        if (!isOnWifi(context) && isOnMobile(context)) {
            type = ((ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getSubtype();

        }
        return type;
    }

    /**
     * Gets the current service provider.
     *
     * @param manager - TelephonyManager object.
     * @return - String representing the service provider currently in use.</br>
     * - Blank if TelephonyManager is null.
     */
    public static String getCurrentServiceProvider(TelephonyManager manager) {
        if (manager == null)
            return "";
        return manager.getNetworkOperatorName();
    }

    /**
     * Retrieves the SIM carrier name.
     *
     * @param context - Context which system resources will be accessed.
     * @return - String representing the carrier of the SIM card.
     */
    public static String getSIMServiceProvider(Context context) {
        // The error code as a string is returned when the SIM is not ready, or when its operator
        // name is null or empty.
        String simProvider = String.valueOf(TUException.getDefaultErrorCode());
        TelephonyManager simMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (simMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            simProvider = simMgr.getSimOperatorName();
            if (simProvider == null || simProvider.equals(""))
                simProvider = String.valueOf(TUException.getDefaultErrorCode());
            return simProvider;
        }
        return simProvider;
    }

    /**
     * Gets MCC and MNC as integer array.</br>
     *
     * @param manager   - TelephonyManager that will be used to retrieve the network operator.
     * @param cellInfos - a List of CellInfo objects.
     * @return - Array with MCC at position 0 and MNC at position 1.
     */
    @SuppressLint("MissingPermission")
    public static @NonNull int[] getCurrentMCCandMNC(
            TelephonyManager manager, @Nullable List<CellInfo> cellInfos, boolean cellScanEnabled
    ) {
        // Both slots start as the error code. They are filled from the first registered cell of a
        // handled type, in list order.
        int[] mccAndMnc = {
                TUException.getDefaultErrorCode(),
                TUException.getDefaultErrorCode()
        };

        if (cellScanEnabled && cellInfos != null && cellInfos.size() > 0) {
            for (CellInfo cellInfo : cellInfos) {
                if (cellInfo instanceof CellInfoLte && cellInfo.isRegistered()) {
                    final CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    mccAndMnc[0] = cellInfoLte.getCellIdentity().getMcc();
                    mccAndMnc[1] = cellInfoLte.getCellIdentity().getMnc();
                    break;
                } else if (cellInfo instanceof CellInfoGsm && cellInfo.isRegistered()) {
                    final CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    mccAndMnc[0] = cellInfoGsm.getCellIdentity().getMcc();
                    mccAndMnc[1] = cellInfoGsm.getCellIdentity().getMnc();
                    break;
                } else if (
                        Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                                cellInfo instanceof CellInfoWcdma &&
                                cellInfo.isRegistered()
                        ) {
                    final CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    mccAndMnc[0] = cellInfoWcdma.getCellIdentity().getMcc();
                    mccAndMnc[1] = cellInfoWcdma.getCellIdentity().getMnc();
                    break;
                } else if (cellInfo instanceof CellInfoCdma && cellInfo.isRegistered()) {
                    final CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    // CDMA cells have no MCC, so slot 0 gets the not-performed code and slot 1
                    // gets the system ID. getCellTowerInfo relies on this pairing when it matches
                    // CDMA cells.
                    mccAndMnc[0] = TUException.getDefaultTestNotPerformedCode();
                    mccAndMnc[1] = cellInfoCdma.getCellIdentity().getSystemId();
                    break;
                }
            }
        }

        // Values are normalized here as well as at the end, so the fallback test below sees
        // normalized values. The early return inside the fallback relies on this.
        mccAndMnc[0] = TUUtilityFunctions.normalizeIfError(mccAndMnc[0]);
        mccAndMnc[1] = TUUtilityFunctions.normalizeIfError(mccAndMnc[1]);

        // The fallback runs when either slot is still the error code. GSM-family phones use the
        // operator string; CDMA phones use the cell location, but only when scanning is enabled.
        if (mccAndMnc[0] == TUException.getDefaultErrorCode() || mccAndMnc[1] == TUException.getDefaultErrorCode()) {
            try {
                String networkOperator = manager.getNetworkOperator();
                if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    // If the network operator does not exist or is not a reasonable length return empty array
                    if (networkOperator == null || networkOperator.length() < 4) {
                        return mccAndMnc;
                    }
                    // Then obtain the MCC and MNC
                    mccAndMnc[0] = Integer.parseInt(networkOperator.substring(0, 3));
                    mccAndMnc[1] = Integer.parseInt(networkOperator.substring(3));
                } else if (cellScanEnabled) {
                    // The MCC slot becomes not-performed, and the system ID goes into the MNC
                    // slot. A null location leaves the MNC as it was.
                    CdmaCellLocation location = (CdmaCellLocation) manager.getCellLocation();
                    mccAndMnc[0] = TUException.getDefaultTestNotPerformedCode();
                    if (location != null) {
                        mccAndMnc[1] = location.getSystemId();
                    }
                }
            } catch (Exception e) {
                TULog.utilitiesLog(
                        TUBaseLogCode.WARNING.low,
                        TAG,
                        "Get network MCCMNC exception: " + e.getMessage(),
                        e
                );
                // Any failure, including a non-numeric operator string, resets both slots to the
                // error code.
                mccAndMnc = new int[]{TUException.getDefaultErrorCode(), TUException.getDefaultErrorCode()};
            }
        }

        mccAndMnc[0] = TUUtilityFunctions.normalizeIfError(mccAndMnc[0]);
        mccAndMnc[1] = TUUtilityFunctions.normalizeIfError(mccAndMnc[1]);
        return mccAndMnc;
    }

    /**
     * Gets MCC and MNC as integer array from SIM card.
     *
     * @return - Array with MCC at position 0 and MNC at position 1.
     */
    public static @NonNull int[] getSIMMCCandMNC(@NonNull Context context) {
        int[] mccAndMnc = {
                TUException.getDefaultErrorCode(),
                TUException.getDefaultErrorCode()
        };

        int mcc = context.getResources().getConfiguration().mcc;
        int mnc = context.getResources().getConfiguration().mnc;

        try {
            // A configuration value of 0 means unset, and the pair is then ignored.
            if (mcc != 0 && mnc != 0) {
                mccAndMnc[0] = mcc;
                mccAndMnc[1] = mnc;
            }
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // From Lollipop on, the SIM operator is read whatever the SIM state. On earlier
            // releases only a ready SIM is read; otherwise both slots become the not-performed
            // code, which discards the configuration values.
            if (telMgr.getSimState() == TelephonyManager.SIM_STATE_READY
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                String combined = telMgr.getSimOperator();
                if (combined != null && combined.length() > 3) {
                    int simMcc = Integer.parseInt(combined.substring(0, 3));
                    int simMnc = Integer.parseInt(combined.substring(3));
                    // The SIM values replace the configuration values only when both are non-zero.
                    if (simMcc != 0 && simMnc != 0) {
                        mccAndMnc[0] = simMcc;
                        mccAndMnc[1] = simMnc;
                    }
                }
            } else {
                mccAndMnc[0] = TUException.getDefaultTestNotPerformedCode();
                mccAndMnc[1] = TUException.getDefaultTestNotPerformedCode();
            }
        } catch (Exception e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.WARNING.high,
                    TAG,
                    "Get SIM MCC MNC exception: " + e.getMessage(),
                    e
            );
            int[] ret = {TUException.getDefaultErrorCode(), TUException.getDefaultErrorCode()};
            mccAndMnc = ret;
        }
        return mccAndMnc;
    }

    /**
     * Retrieves a device's LAC information.
     *
     * @param cellInfos - a List of CellInfo objects.
     * @return - int representing the device's location area code.
     */
    public static int getDeviceLac(@Nullable List<CellInfo> cellInfos, boolean cellScanEnabled) {
        // With scanning off, the error code is returned without looking at the list.
        if (!cellScanEnabled) return TUException.getDefaultErrorCode();
        int lac = TUException.getDefaultErrorCode();
        if (cellInfos != null && cellInfos.size() > 0) {
            // The first registered cell of a handled type decides, in list order. CDMA uses the
            // network ID and LTE uses the TAC in place of a LAC.
            for (CellInfo cellInfo : cellInfos) {
                if (cellInfo instanceof CellInfoGsm && cellInfo.isRegistered()) {
                    final CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    lac = cellInfoGsm.getCellIdentity().getLac();
                    break;
                } else if (cellInfo instanceof CellInfoCdma && cellInfo.isRegistered()) {
                    final CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    lac = cellInfoCdma.getCellIdentity().getNetworkId();
                    break;
                } else if (
                        Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                                cellInfo instanceof CellInfoWcdma &&
                                cellInfo.isRegistered()
                        ) {
                    final CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    lac = cellInfoWcdma.getCellIdentity().getLac();
                    break;
                } else if (cellInfo instanceof CellInfoLte && cellInfo.isRegistered()) {
                    final CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    lac = cellInfoLte.getCellIdentity().getTac();
                    break;
                }
            }
            // Normalization applies only when the list had entries. A null or empty list returns
            // the raw error code.
            return TUUtilityFunctions.normalizeIfError(lac);
        }
        return lac;
    }

    /**
     * Retrieves a device's CID information.
     *
     * @param cellInfos - a List of CellInfo objects.
     * @return - int representing cell identifier information for a network.
     */
    public static int getDeviceCellId(@Nullable List<CellInfo> cellInfos, boolean cellScanEnabled) {
        if (!cellScanEnabled) return TUException.getDefaultErrorCode();
        int cellId = TUException.getDefaultErrorCode();
        if (cellInfos != null && cellInfos.size() > 0) {
            // The first registered cell of a handled type decides. CDMA uses the base station ID
            // and LTE uses the CI as the cell ID.
            for (CellInfo cellInfo : cellInfos) {
                if (cellInfo instanceof CellInfoGsm && cellInfo.isRegistered()) {
                    final CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    cellId = cellInfoGsm.getCellIdentity().getCid();
                    break;
                } else if (cellInfo instanceof CellInfoCdma && cellInfo.isRegistered()) {
                    final CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    cellId = cellInfoCdma.getCellIdentity().getBasestationId();
                    break;
                } else if (
                        Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                                cellInfo instanceof CellInfoWcdma &&
                                cellInfo.isRegistered()
                        ) {
                    final CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    cellId = cellInfoWcdma.getCellIdentity().getCid();
                    break;
                } else if (cellInfo instanceof CellInfoLte && cellInfo.isRegistered()) {
                    final CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    cellId = cellInfoLte.getCellIdentity().getCi();
                    break;
                }
            }
            return TUUtilityFunctions.normalizeIfError(cellId);
        }
        return cellId;
    }

    /**
     * Retrieves device's network frequency channel number information.
     * This value identifies the frequency the device is using for communication.
     *
     * @param cellInfos - a List of CellInfo objects.
     * @return - int representing the channel the device is currently using.
     */
    public static int getRfcn(@Nullable List<CellInfo> cellInfos, boolean cellScanEnabled) {
        // The ARFCN getters exist from API 24 (N). Older releases, and disabled scanning, report
        // not-performed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return TUException.getDefaultTestNotPerformedCode();
        }
        if (!cellScanEnabled) {
            return TUException.getDefaultTestNotPerformedCode();
        }
        int retVal = TUException.getDefaultTestNotPerformedCode();
        if (cellInfos != null && cellInfos.size() > 0) {
            // A registered CDMA cell ends the search with not-performed. The WCDMA branch needs no
            // version check because API 24 is already ensured.
            for (CellInfo cellInfo : cellInfos) {
                if (cellInfo instanceof CellInfoGsm && cellInfo.isRegistered()) {
                    final CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    retVal = cellInfoGsm.getCellIdentity().getArfcn();
                    break;
                } else if (cellInfo instanceof CellInfoCdma && cellInfo.isRegistered()) {
                    // CDMA doesn't have UARFCN
                    retVal = TUException.getDefaultTestNotPerformedCode();
                    break;
                } else if (cellInfo instanceof CellInfoWcdma && cellInfo.isRegistered()) {
                    final CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    retVal = cellInfoWcdma.getCellIdentity().getUarfcn();
                    break;
                } else if (cellInfo instanceof CellInfoLte && cellInfo.isRegistered()) {
                    final CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    retVal = cellInfoLte.getCellIdentity().getEarfcn();
                    break;
                }
            }
        }
        // Sentinel readings become the error code. A list with no registered handled cell keeps
        // not-performed.
        if (retVal == Integer.MAX_VALUE || retVal == SIGNAL_MAX_VALUE) {
            retVal = TUException.getDefaultErrorCode();
        }
        return retVal;
    }

    /**
     * Retrieves the BSSID.
     *
     * @return - String representing the basic service set identifier.
     */
    public static @NonNull String getDeviceBssid(@NonNull Context context) {
        // Starts as the error code as a string. That value is returned when not on Wi-Fi, without
        // ACCESS_WIFI_STATE, or when the manager or connection info is null.
        String bssid = String.valueOf(TUException.getDefaultErrorCode());
        try {
            if (TUConnectionInformation.isOnWifi(context)) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) return bssid;
                if (!TUUtilityFunctions.advancedCheckforPermission(
                        context,
                        android.Manifest.permission.ACCESS_WIFI_STATE
                )) {
                    return bssid;
                }

                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) return bssid;
                bssid = wifiInfo.getBSSID();
            }
            // A null BSSID becomes an empty string, not the error code.
            bssid = bssid == null ? "" : bssid;
        } catch (Exception e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.WARNING.high,
                    TAG,
                    "Exception during obtaining BSSID: " + e.getMessage(),
                    e
            );
        }
        return bssid;
    }

    /**
     * Retrieves the device's BSIC value.
     *
     * @param cellInfos - a List of CellInfo objects.
     * @return - int representing the GSM mobile network Base Station Identity Code.
     */
    public static int getBSIC(@Nullable List<CellInfo> cellInfos, boolean cellScanEnabled) {
        int bsic = TUException.getDefaultTestNotPerformedCode();
        // Below API 24 the result is not-performed, while disabled scanning on newer releases
        // returns the error code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!cellScanEnabled) {
                return TUException.getDefaultErrorCode();
            }
            if (cellInfos != null && cellInfos.size() > 0) {
                // There is no break, so when several registered GSM cells exist, the last one's
                // BSIC is returned.
                for (CellInfo cellInfo : cellInfos) {
                    if (cellInfo instanceof CellInfoGsm && cellInfo.isRegistered()) {
                        final CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                        bsic = cellInfoGsm.getCellIdentity().getBsic();
                    }
                }
            }
        }
        return bsic;
    }

    /**
     * Retrieves the network's SSID.
     *
     * @return - String representing the service set identifier.
     */
    public static @NonNull String getDeviceSsid(@NonNull Context context) {
        // Empty when not on Wi-Fi, without ACCESS_WIFI_STATE, or when the manager or connection
        // info is null.
        String ssid = "";
        if (TUConnectionInformation.isOnWifi(context)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (!TUUtilityFunctions.advancedCheckforPermission(
                    context,
                    android.Manifest.permission.ACCESS_WIFI_STATE
            )) return ssid;
            if (wifiManager == null) return ssid;
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) return ssid;

            ssid = wifiInfo.getSSID();
            // Strip the surrounding quotes from the SSID
            if (ssid.startsWith("\"")) {
                // The first and last characters are both removed, so a quoted Home becomes Home.
                // The last character is dropped whatever it is.
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }
        return ssid;
    }

    /**
     * Retrieves the device's signal strength.</br>
     *
     * @param context   - Context that will be used to retrieve system services.
     * @param manager   - TelephonyManager that will be used to retrieve cell information.
     * @param repNumber - int that represents the current mobile connection type.
     * @return - int (RSSI): physical value that represents the power strength
     * across a bandwidth, measured in dBm.
     */
    @SuppressLint("MissingPermission")
    public static int getDeviceRssi(Context context, TelephonyManager manager, int repNumber) {
        boolean wifi = false;
        int technologyRep = repNumber;
        int mobileSignalRssi = TUException.getDefaultErrorCode();

        try {
            wifi = TUConnectionInformation.isOnWifi(context);

            // If WIFI, use WifiManager's getConnectionInfo() getRssi
            if (wifi) {
                WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (!TUUtilityFunctions.advancedCheckforPermission(
                        context,
                        android.Manifest.permission.ACCESS_WIFI_STATE
                )) return mobileSignalRssi;
                mobileSignalRssi = wifiMgr.getConnectionInfo().getRssi();
                // Wi-Fi readings at or below -127 dBm are reported as the error code rather than
                // as a level.
                if (mobileSignalRssi <= -127) {
                    return TUException.getDefaultErrorCode();
                }
                return mobileSignalRssi;
            }
            //Otherwise assume mobile network
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                SignalStrength signalStrength = TU_PhoneStateListener.getCellularSignalStrength();
                // LTE signal values are retrieved separately
                if (manager != null && hasLTE(manager.getNetworkType(), technologyRep)) {
                    // For LTE the error code is returned here; getSignalInfoAsBundle reads RSRP
                    // separately and puts it in the RSSI slot.
                    return mobileSignalRssi;

                }
                int techRep = manager.getNetworkType();
                TUConnectionTechnology tech = getMobileTechnology(techRep);

                List<CellInfo> cellInfoList = null;

                if (TUUtilityFunctions.checkLocationPermissionAvailability(context))
                    cellInfoList = manager.getAllCellInfo();


                if (cellInfoList != null) {
                    for (int i = 0; i < cellInfoList.size(); i++) {
                        CellInfo info = cellInfoList.get(i);
                        // Cells after the first are read only when registered. When the first cell
                        // is unregistered, its reading is kept as a provisional value; the first
                        // registered cell overwrites it and ends the loop at the break below.
                        if (i == 0 || info.isRegistered()) {
                            if (info instanceof CellInfoGsm) {
                                mobileSignalRssi = ((CellInfoGsm) info).getCellSignalStrength().getDbm();
                            } else if (info instanceof CellInfoCdma) {
                                CellSignalStrengthCdma cellSignalStrength = ((CellInfoCdma) info).getCellSignalStrength();
                                // The CDMA or EVDO getter is picked from the TelephonyManager
                                // technology, not from the cell itself.
                                if (tech == TUConnectionTechnology.CDMA) {
                                    mobileSignalRssi = cellSignalStrength.getCdmaDbm();
                                } else if (tech == TUConnectionTechnology.EVDO0 || tech == TUConnectionTechnology.EVDOA || tech == TUConnectionTechnology.EVDOB) {
                                    mobileSignalRssi = cellSignalStrength.getEvdoDbm();
                                } else {
                                    mobileSignalRssi = cellSignalStrength.getDbm();
                                }

                                // Fall back to the generic dBm value
                                if (mobileSignalRssi == 0) {
                                    mobileSignalRssi = cellSignalStrength.getDbm();
                                }
                            } else if (
                                    Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                                            info instanceof CellInfoWcdma
                                    ) {
                                mobileSignalRssi = ((CellInfoWcdma) info).getCellSignalStrength().getDbm();
                                // WCDMA readings of -113 dBm or lower are replaced by the value
                                // derived from the SignalStrength GSM ASU. That value is the error
                                // code when SignalStrength is null or not GSM.
                                if (mobileSignalRssi <= -113) {
                                    mobileSignalRssi = getGSMNetworkRSSI(signalStrength);
                                }
                            } else if (info instanceof CellInfoLte) {
                                // LTE RSRP is read from SignalStrength by reflection. A method
                                // that is not found, or a sentinel value, gives the error code.
                                mobileSignalRssi = getCellSignal(signalStrength, null, "getLteRsrp");
                            } else if (info.isRegistered()) {
                                // Reached only for a registered cell of a type not handled above.
                                // On API 17 the GSM formula is used; otherwise the exception goes
                                // to the catch, which returns the value held so far and skips both
                                // the SignalStrength fallback and the final sign check.
                                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1)
                                    mobileSignalRssi = getGSMNetworkRSSI(signalStrength);
                                else
                                    throw new Exception("Unknown type of cell signal! tech:"
                                            + getMobileTechnology(
                                            manager.getNetworkType()
                                    ).name());
                            } else {
                                continue;
                            }
                            if (info.isRegistered()) break;
                        }
                    }
                }


                // Used only when no cell gave a reading. The SignalStrength getter is chosen from
                // the technology that the TelephonyManager network type maps to, not from the
                // cell.
                if (mobileSignalRssi == TUException.getDefaultErrorCode() && signalStrength != null) {
                    if (tech == TUConnectionTechnology.CDMA) {
                        mobileSignalRssi = getCellSignal(signalStrength, null, "getCdmaDbm");
                    } else if (tech == TUConnectionTechnology.EVDO0
                            || tech == TUConnectionTechnology.EVDOA
                            || tech == TUConnectionTechnology.EVDOB) {
                        mobileSignalRssi = getCellSignal(signalStrength, null, "getEvdoDbm");
                    } else {
                        if (signalStrength.isGsm()) {
                            mobileSignalRssi = getGSMNetworkRSSI(signalStrength);
                        } else {
                            // check CDMA and EVDO and pick the minimum
                            int cdmaSignalStrength = signalStrength.getCdmaDbm();
                            int evDoSignalStrength = signalStrength.getEvdoDbm();
                            // The smaller value is kept. For example, CDMA -95 dBm and EVDO -80
                            // dBm give -95.
                            mobileSignalRssi = cdmaSignalStrength < evDoSignalStrength ?
                                    cdmaSignalStrength : evDoSignalStrength;
                        }
                    }
                }
            }
        } catch (Exception e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.WARNING.high,
                    TAG,
                    "Error to retrieve RSSI: " + e.getMessage(),
                    e
            );
            return mobileSignalRssi;
        }
        // Levels here are negative dBm, so 0 or any positive reading becomes the error code. The
        // catch above returns before this check runs.
        mobileSignalRssi = mobileSignalRssi >= 0 ? TUException.getDefaultErrorCode() : mobileSignalRssi;
        return mobileSignalRssi;
    }

    /**
     * Utility method to invoke desired method on a SignalStrength or CellSignalStrengthLte object
     * by reflection.</br>
     *
     * @param signalStrength - The SignalStrength object that will invoke the corresponding method.
     * @param methodCall     - String representing method in Android objects {@link SignalStrength} object.
     * @return - Value based on the String representation of the method call.</br>
     * - default error code if the call fails or the value is unavailable.</br>
     */
    private static int getCellSignal(
            SignalStrength signalStrength, CellSignalStrengthLte cellSignalStrengthLte, String methodCall
    ) {
        try {
            Method[] methods = null;
            // The LTE object takes precedence. When it is given, its class is searched and
            // signalStrength is ignored. When both are null, the error code is returned without
            // reflection.
            if (cellSignalStrengthLte == null && signalStrength != null) {
                methods = SignalStrength.class.getMethods();
            } else if (cellSignalStrengthLte != null) {
                methods = CellSignalStrengthLte.class.getMethods();
            } else {
                return TUException.getDefaultErrorCode();
            }
            // Only public methods are searched. The first method with a matching name is invoked
            // with no arguments, and a name that is not found falls through to the error code.
            for (Method m : methods) {
                if (m.getName().equals(methodCall)) {
                    int value;
                    if (cellSignalStrengthLte == null) {
                        value = (int) m.invoke(signalStrength);
                    } else {
                        value = (int) m.invoke(cellSignalStrengthLte);
                    }
                    // Integer.MAX_VALUE and SIGNAL_MAX_VALUE both mean the reading is unavailable.
                    if (value == Integer.MAX_VALUE) {
                        return TUException.getDefaultErrorCode();
                    } else if (value == SIGNAL_MAX_VALUE) {
                        return TUException.getDefaultErrorCode();
                    }
                    return value;
                }
            }
        } catch (SecurityException e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.ERROR.high,
                    TAG,
                    "Get Cell Signal failed1: " + e.getMessage(),
                    e
            );
        } catch (IllegalArgumentException e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.ERROR.high,
                    TAG,
                    "Get Cell Signal failed2: " + e.getMessage(),
                    e
            );
        } catch (IllegalAccessException e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.ERROR.high,
                    TAG,
                    "Get Cell Signal failed3: " + e.getMessage(),
                    e
            );
        } catch (InvocationTargetException e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.ERROR.high,
                    TAG,
                    "Get Cell Signal failed4: " + e.getMessage(),
                    e
            );
        }
        return TUException.getDefaultErrorCode();
    }

    /**
     * Convenience method that returns boolean indicating if both
     * the network type and the rep number are LTE.
     *
     * @param networkType - int representing the device's current connection technology.
     * @return - boolean indicating that network technology is LTE
     */
    private static boolean hasLTE(int networkType, int repNumber) {
        TUConnectionTechnology techFromTm = getMobileTechnology(networkType);
        TUConnectionTechnology techFromRep = TUConnectionTechnology.fromRepNumber(
                repNumber
        );
        // Both the TelephonyManager type and the caller's rep number must map to LTE. If either
        // disagrees, the LTE-specific reads are skipped.
        return techFromRep == techFromTm && techFromTm == TUConnectionTechnology.LTE;
    }

    /**
     * Retrieves the device's LTE cellular signal strength if network is LTE.
     *
     * @param context   - Context that will be used to retrieve system services.
     * @param manager   - TelephonyManager object.
     * @param repNumber - int that represents the current mobile connection type.
     * @return - CellSignalStrengthLte of the registered LTE cell.
     * - null if it is not available.
     */
    @SuppressLint("MissingPermission")
    private static CellSignalStrengthLte getLTESignal(
            Context context, TelephonyManager manager, int repNumber
    ) {
        try {
            // Returns null unless location permission is granted, hasLTE agrees and a registered
            // LTE cell is found.
            boolean locationPermission = TUUtilityFunctions.checkLocationPermissionAvailability(context);

            //get LTE signal strength;
            if (manager == null || !hasLTE(manager.getNetworkType(), repNumber) || !locationPermission) {
                return null;
            }
            CellSignalStrengthLte cellSignalStrengthLte;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                List<CellInfo> cellInfoList = manager.getAllCellInfo();
                if (cellInfoList != null) {
                    for (CellInfo cl : cellInfoList) {
                        if (cl instanceof CellInfoLte && cl.isRegistered()) {
                            CellInfoLte cellInfoLte = (CellInfoLte) cl;
                            cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
                            return cellSignalStrengthLte;
                        }
                    }
                }
            }

            // If the device version is below 17 the device cannot retrieve CellSignalStrengthLte
            return null;
        } catch (Exception e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.WARNING.low,
                    TAG,
                    "Error retrieve LTE signal: " + e.getMessage(),
                    e
            );
        }
        return null;
    }

    @Nullable
    protected static CellIdentityLte getLTEIdentity(@Nullable List<CellInfo> cellInfos) {
        // Returns the identity of the first registered LTE cell, or null. Exceptions are logged
        // and also give null.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && cellInfos != null) {
                for (CellInfo cl : cellInfos) {
                    if (cl instanceof CellInfoLte && cl.isRegistered()) {
                        CellInfoLte cellInfoLte = (CellInfoLte) cl;
                        return cellInfoLte.getCellIdentity();
                    }
                }
            }
        } catch (Exception e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.WARNING.low,
                    TAG,
                    "Error retrieve LTE cell identity: " + e.getMessage(),
                    e
            );
        }
        return null;
    }

    /**
     * Retrieves the device's PCI information.
     *
     * @param ci - value used to match with the registered LTE cell.
     * @return - int representing the Physical Cell Identity.
     */
    public static int getPCI(@Nullable List<CellInfo> cellInfos, int ci) {
        int pci = TUException.getDefaultTestNotPerformedCode();

        if (cellInfos != null) {
            for (CellInfo cellInfo : cellInfos) {
                // Only the first registered LTE cell is examined. A matching CI gives its PCI and
                // a different CI gives the error code. If there is no registered LTE cell, the
                // result stays not-performed.
                if (cellInfo instanceof CellInfoLte && cellInfo.isRegistered()) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    if (cellInfoLte.getCellIdentity().getCi() == ci) {
                        pci = cellInfoLte.getCellIdentity().getPci();
                    } else pci = TUException.getDefaultErrorCode();
                    break;
                }
            }
        }
        return pci;
    }

    /**
     * This method uses the SignalStrength object
     * to get the received signal strength which is measured in dbm.
     *
     * @param signalStrength - SignalStrength to retrieve the signal strength.
     * @return - int representing the GSM network signal strength of the device.
     */
    private static int getGSMNetworkRSSI(SignalStrength signalStrength) {
        int gsm_dbm = TUException.getDefaultErrorCode();
        if (signalStrength == null) {
            return gsm_dbm;
        }
        if (signalStrength.getGsmSignalStrength() != 99 && signalStrength.isGsm()) {
            // The GSM reading is an ASU count converted with dBm = -113 + 2 × ASU, so ASU 0 gives
            // -113 dBm and ASU 31 gives -51 dBm. The value 99, which the platform uses for an
            // unknown level, is skipped and leaves the error code, as does a SignalStrength that
            // is not GSM.
            gsm_dbm = (-113 + (2 * signalStrength.getGsmSignalStrength()));
        }
        return gsm_dbm;
    }

    /**
     * This method gets the currently connected WIFI network's frequency.
     *
     * @param wifimanager - The WifiManager which will provide the WifiInfo object.
     * @return - int representing the frequency in MHz of the current AP.
     */
    public static int getCurrentConnectedWifiFrequency(Context context, WifiManager wifimanager) {
        int frequency = TUException.getDefaultErrorCode();
        if (wifimanager == null) {
            return frequency;
        }
        WifiInfo connectionInfo = wifimanager.getConnectionInfo();

        if (connectionInfo == null) {
            return frequency;
        }

        // From Lollipop on, WifiInfo reports the frequency directly. A non-positive value leaves
        // the error code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (connectionInfo.getFrequency() > 0) {
                return connectionInfo.getFrequency();
            }
        } else {
            //without location permission, ignore frequency
            if (!TUUtilityFunctions.checkLocationPermissionAvailability(context)) {
                return frequency;
            }

            if (!TUUtilityFunctions.advancedCheckforPermission(
                    context,
                    android.Manifest.permission.ACCESS_WIFI_STATE
            )) return frequency;

            try {
                List<ScanResult> scanResults = wifimanager.getScanResults();
                // Scan results are matched on the BSSID of the current connection, which is what
                // this variable holds. The first match with a positive frequency is returned.
                String currentSSID = connectionInfo.getBSSID();
                if (scanResults == null || scanResults.size() == 0 || currentSSID == null) {
                    return frequency;
                }
                for (int i = 0; i < scanResults.size(); i++) {
                    if (currentSSID.equals(scanResults.get(i).BSSID)) {
                        if (scanResults.get(i).frequency > 0) {
                            return scanResults.get(i).frequency;
                        }
                    }
                }
            } catch (Exception e) {
                TULog.utilitiesLog(
                        TUBaseLogCode.WARNING.low,
                        TAG,
                        "Cannot retrieve WIFI frequency.",
                        e
                );
                return frequency;
            }
        }
        return frequency;
    }

    /**
     * The start of a chain of calls to update the user's public IP address.
     *
     * @param context   - Context that will be used to retrieve system services.
     * @param requestId - int representing the TUTest request.
     */
    public static void updatePublicIpAddress(Context context, int requestId) {
        // Either the updater flag or the checkIP override starts the retrieval task. Otherwise the
        // address is reset, and a failure broadcast is sent so listeners for this request ID still
        // receive a reply.
        if (TUUpdaterFactory.getATuUpdater(context).getLatestCheckIPFlag() || checkIP) {
            com.pritavex.utilities.networkcontrol.b.b(
                    new b(
                            requestId,
                            context
                    ),
                    "RETRIEVE_IP_ADDRESS"
            );
        } else {
            publicIpAddress = "0.0.0.0";
            broadcastPublicIpAddress(
                    context,
                    false,
                    requestId
            );
        }
    }

    public static void setCheckIp(boolean condition) {
        checkIP = condition;
    }

    static void broadcastPublicIpAddress(Context context, boolean success, int requestId) {
        // Sent through LocalBroadcastManager, so only receivers registered in this app process get
        // it. A null context sends nothing.
        if (context != null) {
            Intent myIntent = new Intent();
            myIntent.setAction(com.pritavex.utilities.e.fx());
            myIntent.putExtra(com.pritavex.utilities.e.fy(), success);
            myIntent.putExtra(com.pritavex.utilities.e.eW(), requestId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent);
        }
    }

    /**
     * Initializes objects needed for OnConnectionChange event.
     *
     * @param context           - Context to be used to retrieve system resources.
     * @param isScreenOn        - boolean passed on to the reporting check.
     * @param wasPreviouslyWifi - if the device was connected to wifi before.
     * @param conCompleteMS     - timestamp passed on to the report.
     * @param details           - e object that contains connection details.
     * @return - a object that contains the latest connection details. The object is null if flag is not valid to run.
     */
    @SuppressLint("MissingPermission")
    static a reportConnectionDetails(
            Context context, boolean isScreenOn, boolean wasPreviouslyWifi,
            long conCompleteMS, e details
    ) {
        // Stays null when reporting is not allowed or the matching reporting flag is off. Wi-Fi
        // reporting is chosen when the previous connection was Wi-Fi; cellular reporting is chosen
        // otherwise.
        a newInfo = null;
        boolean canReport = a.a(
                context,
                isScreenOn,
                conCompleteMS
        );
        if (canReport && TUUpdaterFactory.getATuUpdater(context).getLatestOnConnectionChangeReporting() && wasPreviouslyWifi) {
            newInfo = new a(
                    wasPreviouslyWifi,
                    details.gf(),//wifiSSID
                    details.gg(),//wifiBssid
                    context,
                    conCompleteMS
            );
            // The task is queued only when fS() is true, but the object is returned either way.
            if (newInfo.fS()) {
                com.pritavex.utilities.networkcontrol.b.b(
                        newInfo,
                        "CONNECTION_REPORTING_WIFI"
                );
            }
        } else if (canReport && TUUpdaterFactory.getATuUpdater(context).getLatestOnConnectionChangeReportingForCellular() && !wasPreviouslyWifi) {
            newInfo = new a(
                    wasPreviouslyWifi,
                    details.fV(),//previousRat
                    details.fW(),//previousLac
                    details.fX(),//previousCid
                    details.fY(),//previousCqi
                    details.fT(),//previousRsrp
                    context,
                    conCompleteMS
            );
            if (newInfo.fS()) {
                com.pritavex.utilities.networkcontrol.b.b(
                        newInfo,
                        "CONNECTION_REPORTING_MOBILE"
                );
            }
        }
        return newInfo;
    }

    /**
     * Helper method to determine if the device is on a mobile network.
     *
     * @param context - Context that will be used to retrieve system services.
     * @return - true if on mobile network connection.
     * - false if not on mobile network connection.
     */
    public static boolean isOnMobile(Context context) {
        boolean onMobile = false;
        try {
            ConnectivityManager comManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = comManager.getActiveNetworkInfo();
            // Only a connected network of type mobile counts. Any exception is logged and reported
            // as false.
            if (ni != null
                    && ni.getType() == ConnectivityManager.TYPE_MOBILE
                    && ni.isConnected()) {
                onMobile = true;
            }
        } catch (Exception e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.WARNING.low,
                    TAG,
                    "Error verify if on Mobile: " + e.getMessage(),
                    e
            );
        }

        return onMobile;
    }

    /**
     * Helper method to determine if the device is on a WIFI connection.
     *
     * @param context - Context that will be used to retrieve
     *                system services.
     * @return - true if on WIFI connection
     * - false if not on WIFI connection
     */
    public static boolean isOnWifi(Context context) {
        boolean onWifi = false;
        try {
            ConnectivityManager comManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = comManager.getActiveNetworkInfo();
            // Only a connected network of type Wi-Fi counts. Any exception is logged and reported
            // as false.
            if (ni != null
                    && ni.getType() == ConnectivityManager.TYPE_WIFI
                    && ni.isConnected()) {
                onWifi = true;
            }
        } catch (Exception e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.WARNING.low,
                    TAG,
                    "Error recognize if on WIFI connection: " + e.getMessage(),
                    e
            );
        }

        return onWifi;
    }

    /**
     * Gets the network's connectivity state.</br>
     *
     * @param context - Context to be used to retrieve system resources.
     * @return - TUConnectivityState representing the state of the device's connection.
     */
    public static TUConnectivityState getConnectivityState(Context context) {
        // Default None
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE
        );

        NetworkInfo activeNetworkInfo;
        try {
            // An exception from ConnectivityManager is reported as None, the same as having no
            // active network.
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            return TUConnectivityState.None;
        }


        if (activeNetworkInfo == null)
            return TUConnectivityState.None;

        boolean isRoaming = activeNetworkInfo.isRoaming();
        int type = activeNetworkInfo.getType();
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
            // WiMAX is reported as Wi-Fi.
            case ConnectivityManager.TYPE_WIMAX:
                return (isRoaming) ? TUConnectivityState.WifiRoaming : TUConnectivityState.Wifi;

            case ConnectivityManager.TYPE_MOBILE:
            // All mobile variants, including MMS, SUPL, DUN and HIPRI, count as mobile.
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                return (isRoaming) ? TUConnectivityState.MobileRoaming : TUConnectivityState.Mobile;

            case ConnectivityManager.TYPE_ETHERNET:
                // Ethernet is Unknown, and any other type falls through to None.
                return TUConnectivityState.Unknown;
        }

        return TUConnectivityState.None;
    }

    /**
     * Retrieves the device's signal information.</br>
     *
     * @param context   - Context that will be used to retrieve system services.
     * @param manager   - WifiManager that will be used to retrieve the device's link speed.
     * @param repNumber - int that represents the current mobile connection type.
     * @return - Bundle object with:
     * - the device's link speed in Mbps.
     * - RSSI: physical value that represents the power strength
     * across a bandwidth, measured in dBm.
     * - RSRP: physical value that represents LTE absolute power strength
     * across a range.
     * - RSRQ: Value that represents the quality of the received signal.
     * - RSSNR: Value that represents the RSSI over noise for a channel.
     * - CQI: Value that represents the channel quality indicator.
     * - TA: Value that represents the timing advance.
     */
    public static Bundle getSignalInfoAsBundle(
            Context context, WifiManager manager, int repNumber
    ) {
        boolean wifi = false;
        // Every value starts as not-performed. A value that was attempted but unavailable becomes
        // the error code, so callers can tell the two apart.
        int linkSpeed = TUException.getDefaultTestNotPerformedCode();
        int mobileSignalRssi = TUException.getDefaultTestNotPerformedCode();
        int mobileSignalRsrp = TUException.getDefaultTestNotPerformedCode();
        int mobileSignalRsrq = TUException.getDefaultTestNotPerformedCode();
        int mobileSignalRssnr = TUException.getDefaultTestNotPerformedCode();
        int mobileSignalCqi = TUException.getDefaultTestNotPerformedCode();
        int mobileSignalTA = TUException.getDefaultTestNotPerformedCode();

        if (TUUtilityFunctions.advancedCheckforPermission(
                context,
                android.Manifest.permission.ACCESS_WIFI_STATE
        )) {
            wifi = TUConnectionInformation.isOnWifi(context);
            // If WIFI, use WifiManager's getConnectionInfo() to read the link speed
            if (wifi && manager != null) {
                WifiInfo wifiInfo = manager.getConnectionInfo();
                if (wifiInfo != null) linkSpeed = wifiInfo.getLinkSpeed();
                // A link speed of -1, or a not-performed value left because WifiInfo was null,
                // becomes the error code.
                if (linkSpeed == -1 || linkSpeed == TUException.getDefaultTestNotPerformedCode()) {
                    linkSpeed = TUException.getDefaultErrorCode();
                }
            }
        }

        TelephonyManager manager1 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The dual-SIM path is taken only off Wi-Fi. Its values skip the normalization in the else
        // branch and are stored exactly as returned.
        if (!wifi && TUConfiguration.isMultiSimActive(context)) {
            Bundle dualSimInfo = getMobileRssiForDualSIM(context, manager1);
            mobileSignalRssi = dualSimInfo.getInt("RSSI");
            mobileSignalRsrp = dualSimInfo.getInt("RSRP");
            mobileSignalRsrq = dualSimInfo.getInt("RSRQ");
            mobileSignalRssnr = dualSimInfo.getInt("RSSNR");
            mobileSignalCqi = dualSimInfo.getInt("CQI");
            mobileSignalTA = dualSimInfo.getInt("TA");
        } else {
            // Default
            mobileSignalRssi = getDeviceRssi(context, manager1, repNumber);
            // If LTE get LTE SIGNAL INFO
            if (!wifi && manager1 != null && hasLTE(manager1.getNetworkType(), repNumber)) {
                SignalStrength signalStrength = TU_PhoneStateListener.getCellularSignalStrength();
                CellSignalStrengthLte cellSignalStrengthLte = getLTESignal(
                        context,
                        manager1,
                        repNumber
                );
                // Check lte rsrp first before using the cellSignalStrengthLte.getDbm();
                mobileSignalRsrp = getCellSignal(signalStrength, null, "getLteRsrp");
                // This fallback runs only when getLTESignal found a registered LTE cell.
                if (mobileSignalRsrp == TUException.getDefaultErrorCode() && cellSignalStrengthLte != null)
                    mobileSignalRsrp = cellSignalStrengthLte.getDbm();
                mobileSignalRsrq = getCellSignal(signalStrength, null, "getLteRsrq");
                // When the LTE cell is null, getCellSignal searches SignalStrength for getRsrq
                // instead.
                if (mobileSignalRsrq == TUException.getDefaultErrorCode())
                    mobileSignalRsrq = getCellSignal(signalStrength, cellSignalStrengthLte, "getRsrq");

                // -200 is treated as an unknown value
                mobileSignalRssnr = getCellSignal(signalStrength, null, "getLteRssnr");
                if (mobileSignalRssnr == TUException.getDefaultErrorCode() || mobileSignalRssnr == -200)
                    mobileSignalRssnr = getCellSignal(
                            signalStrength,
                            cellSignalStrengthLte,
                            "getRssnr"
                    );

                // Values outside 1-15 are treated as unknown
                mobileSignalCqi = getCellSignal(signalStrength, null, "getLteCqi");
                if (mobileSignalCqi < 1 || mobileSignalCqi > 15) {
                    if (
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                                    cellSignalStrengthLte != null
                            ) {
                        // getCqi on CellSignalStrengthLte exists from API 26 (O). Below that, an
                        // out-of-range CQI becomes the error code.
                        mobileSignalCqi = cellSignalStrengthLte.getCqi();
                    } else {
                        mobileSignalCqi = TUException.getDefaultErrorCode();
                    }
                }

                // TA stays not-performed when no registered LTE cell was found.
                mobileSignalTA = cellSignalStrengthLte != null ? cellSignalStrengthLte.getTimingAdvance() : mobileSignalTA;

                // For LTE the RSSI slot carries the RSRP, which overwrites the value from
                // getDeviceRssi.
                mobileSignalRssi = mobileSignalRsrp;
            }
            // Normalize invalid values
            if (mobileSignalRssi > 0 || mobileSignalRssi == -2147483647 || mobileSignalRssi == Integer.MAX_VALUE) {
                // -2147483647 is Integer.MIN_VALUE + 1. Positive readings and both extremes become
                // the error code.
                mobileSignalRssi = TUException.getDefaultErrorCode();
            }
            // Normalize the LTE values if they were read
            if (mobileSignalRsrp != TUException.getDefaultTestNotPerformedCode()) {
                // These checks run only on the LTE path, because RSRP is assigned nowhere else
                // here; RSSNR 300 is also treated as unavailable. On the default path, CQI, TA and
                // RSSNR stay not-performed.
                if (mobileSignalRsrp > 0) {
                    mobileSignalRsrp = TUException.getDefaultErrorCode();
                }
                if (mobileSignalTA == Integer.MAX_VALUE || mobileSignalTA == SIGNAL_MAX_VALUE) {
                    mobileSignalTA = TUException.getDefaultErrorCode();
                }
                if (mobileSignalCqi == Integer.MAX_VALUE || mobileSignalCqi == SIGNAL_MAX_VALUE) {
                    mobileSignalCqi = TUException.getDefaultErrorCode();
                }
                if (mobileSignalCqi < 1 || mobileSignalCqi > 15) {
                    mobileSignalCqi = TUException.getDefaultErrorCode();
                }
                if (mobileSignalRssnr == 300) {
                    mobileSignalRssnr = TUException.getDefaultErrorCode();
                }
            }
        }
        // Add information to Bundle
        Bundle signalInfo = new Bundle();
        signalInfo.putInt(com.pritavex.utilities.e.fz(), linkSpeed);
        signalInfo.putInt(com.pritavex.utilities.e.fA(), mobileSignalRssi);
        signalInfo.putInt(com.pritavex.utilities.e.fB(), mobileSignalRsrp);
        signalInfo.putInt(com.pritavex.utilities.e.fC(), mobileSignalRsrq);
        signalInfo.putInt(com.pritavex.utilities.e.fD(), mobileSignalRssnr);
        signalInfo.putInt(com.pritavex.utilities.e.fE(), mobileSignalCqi);
        signalInfo.putInt(com.pritavex.utilities.e.fF(), mobileSignalTA);
        return signalInfo;
    }

    /**
     * Returns int representing the network class of the registered cell matching the MCC and MNC.
     *
     * @param cellInfos - a List of CellInfo objects.
     */
    public static int getCellTypeClass(List<CellInfo> cellInfos, boolean cellScanEnabled, int mcc, int mnc) {
        // Returns UNKNOWN (0) when scanning is off, the list is empty, or no registered cell
        // matches.
        int cellTypeClass = NETWORK_CLASS_UNKNOWN;
        if (!cellScanEnabled) {
            return cellTypeClass;
        }
        if (cellInfos != null && cellInfos.size() > 0) {
            for (CellInfo cellInfo : cellInfos) {
                if (cellInfo instanceof CellInfoGsm && cellInfo.isRegistered()) {
                    final CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    // A registered cell with a different MCC or MNC does not stop the loop, so
                    // later cells are still checked.
                    if (cellInfoGsm.getCellIdentity().getMcc() == mcc &&
                            cellInfoGsm.getCellIdentity().getMnc() == mnc) {
                        cellTypeClass = NETWORK_CLASS_2_G;
                        break;
                    }
                } else if (cellInfo instanceof CellInfoCdma && cellInfo.isRegistered()) {
                    // A registered CDMA cell sets the CDMA class without comparing MCC or MNC,
                    // since CDMA cell identities carry no MCC.
                    cellTypeClass = NETWORK_CLASS_CDMA;
                    break;
                } else if (
                        Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                                cellInfo instanceof CellInfoWcdma &&
                                cellInfo.isRegistered()
                        ) {
                    final CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    if (cellInfoWcdma.getCellIdentity().getMcc() == mcc &&
                            cellInfoWcdma.getCellIdentity().getMnc() == mnc) {
                        cellTypeClass = NETWORK_CLASS_3_G;
                        break;
                    }
                } else if (cellInfo instanceof CellInfoLte && cellInfo.isRegistered()) {
                    final CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    if (cellInfoLte.getCellIdentity().getMcc() == mcc &&
                            cellInfoLte.getCellIdentity().getMnc() == mnc) {
                        cellTypeClass = NETWORK_CLASS_4_G;
                        break;
                    }
                }
            }
        }
        return cellTypeClass;
    }

    /**
     * Returns int constant that represent general mobile network type.
     *
     * @param techToDescribe TUConnectionTechnology representing current connection technology.
     * @return - int equivalent of mobile network type.
     */
    public static int getNetworkClass(TUConnectionTechnology techToDescribe) {
        switch (techToDescribe) {
            //2G
            case GPRS:
            case GSM:
            case EDGE:
            case IDEN:
                return NETWORK_CLASS_2_G;
            //3G
            case UMTS:
            case HSDPA:
            case HSUPA:
            case HSPA:
            case HSPAP:
                return NETWORK_CLASS_3_G;
            //4G
            case LTE:
            // IWLAN is classed with LTE as 4G.
            case IWLAN:
                return NETWORK_CLASS_4_G;
            case CDMA:
            case XRTT:
            case EVDO0:
            case EVDOA:
            // TD-SCDMA and eHRPD are grouped into the CDMA class.
            case TD_SCDMA:
            case EVDOB:
            case EHRPD:
                return NETWORK_CLASS_CDMA;
            case UNKNOWN:
                return NETWORK_CLASS_UNKNOWN;
            default:
                return NETWORK_CLASS_UNKNOWN;
        }
    }

    /**
     * Method that ensures that the RAT reported is consistent with the RAT class.
     *
     * @param classToDescribe int representing mobile network class.
     * @param technology      int representing the device's network technology connection.
     * @return - rep number of TUConnectionTechnology (UNKNOWN or technology).
     */
    public static int mobileTechSanityCheck(int classToDescribe, int technology) {
        if (technology == TUConnectionTechnology.UNKNOWN.getRepNumber()) {
            return technology;
        }

        if (classToDescribe == NETWORK_CLASS_UNKNOWN) {
            //Network class isn't known, therefore it can't check the tech type
            return technology;
        }

        TUConnectionTechnology techGeneralization = TUConnectionTechnology.fromRepNumber(technology);
        int techClass = getNetworkClass(techGeneralization);

        // For example, a technology whose class is 4G (3), checked against class 3G (2), returns
        // UNKNOWN's rep number. A technology whose class matches is returned unchanged.
        return techClass != classToDescribe ?
                TUConnectionTechnology.UNKNOWN.getRepNumber() : technology;
    }

    /**
     * Acquire mobile rssi specific to active SIM on Dual SIM devices.
     *
     * @param context - Context that will be used to retrieve system services.
     * @param manager - TelephonyManager that will be used to retrieve the device's signal information.
     * @return - Bundle object :
     * - RSSI(key): physical value that represents the power strength
     * across a bandwidth, measured in dBm.
     * - RSRP(key): physical value that represents LTE absolute power strength
     * across a range.
     * - RSRQ(key): Value that represents the quality of the received signal.
     * -RSSNR(key): Value that represents the RSSI over noise for a channel.
     * -CQI(key): Value that represents the channel quality indicator.
     * -TA(key): Value that represents the timing advance.
     */
    @SuppressLint("MissingPermission")
    public static Bundle getMobileRssiForDualSIM(Context context, TelephonyManager manager) {
        int mobileSignalRssi = TUException.getDefaultTestNotPerformedCode();
        int mobileSignalRsrp = TUException.getDefaultTestNotPerformedCode();
        int mobileSignalRsrq = TUException.getDefaultTestNotPerformedCode();
        int mobileSignalRssnr = TUException.getDefaultTestNotPerformedCode();
        int mobileSignalCqi = TUException.getDefaultTestNotPerformedCode();
        int mobileSignalTA = TUException.getDefaultTestNotPerformedCode();

        Bundle dualSimInfo = new Bundle();

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        try {
            // A null active network maps to subtype 0, which is UNKNOWN, so CDMA cells then use
            // the generic dBm getter.
            TUConnectionTechnology tech = TUConnectionInformation.getMobileTechnology(
                    activeNetworkInfo != null ? activeNetworkInfo.getSubtype() : 0
            );
            boolean locationPermission = TUUtilityFunctions.checkLocationPermissionAvailability(context);
            List<CellInfo> cellInfoList = null;
            // Without location permission the cell list stays null, and RSRP, RSRQ, RSSNR, CQI and
            // TA are returned as not-performed.
            if (locationPermission)
                cellInfoList = manager.getAllCellInfo();

            // The data SIM's MCC and MNC select which registered cell belongs to it.
            int mccAndMnc[] = TUConnectionInformation.getCurrentMCCandMNCForMultiSIM(
                    manager, locationPermission, TUConfiguration.getDataSIM(context)
            );

            if (cellInfoList != null && cellInfoList.size() > 0) {
                for (CellInfo info : cellInfoList) {
                    if (info instanceof CellInfoGsm && info.isRegistered()) {
                        if (((CellInfoGsm) info).getCellIdentity().getMcc() == mccAndMnc[0] &&
                                ((CellInfoGsm) info).getCellIdentity().getMnc() == mccAndMnc[1]) {
                            mobileSignalRssi = ((CellInfoGsm) info).getCellSignalStrength().getDbm();
                            break;
                        }
                    } else if (info instanceof CellInfoCdma && info.isRegistered()) {
                        // CDMA cells are matched on network ID against the MNC slot.
                        if (((CellInfoCdma) info).getCellIdentity().getNetworkId() == mccAndMnc[1]) {
                            CellSignalStrengthCdma cellSignalStrength = ((CellInfoCdma) info).getCellSignalStrength();
                            if (tech == TUConnectionTechnology.CDMA) {
                                mobileSignalRssi = cellSignalStrength.getCdmaDbm();
                            } else if (tech == TUConnectionTechnology.EVDO0 ||
                                    tech == TUConnectionTechnology.EVDOA ||
                                    tech == TUConnectionTechnology.EVDOB) {
                                mobileSignalRssi = cellSignalStrength.getEvdoDbm();
                            } else {
                                mobileSignalRssi = cellSignalStrength.getDbm();
                            }

                            // Fall back to the generic dBm value
                            if (mobileSignalRssi == 0) {
                                mobileSignalRssi = cellSignalStrength.getDbm();
                            }
                            break;
                        }
                    } else if (
                            Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                                    info instanceof CellInfoWcdma &&
                                    info.isRegistered()
                            ) {
                        if (((CellInfoWcdma) info).getCellIdentity().getMcc() == mccAndMnc[0] &&
                                ((CellInfoWcdma) info).getCellIdentity().getMnc() == mccAndMnc[1]) {
                            mobileSignalRssi = ((CellInfoWcdma) info).getCellSignalStrength().getDbm();
                            break;
                        }
                    } else if (info instanceof CellInfoLte && info.isRegistered()) {
                        if (((CellInfoLte) info).getCellIdentity().getMcc() == mccAndMnc[0] &&
                                ((CellInfoLte) info).getCellIdentity().getMnc() == mccAndMnc[1]) {
                            // For LTE, RSRP is the cell's dBm, and the other values are read by
                            // reflection on CellSignalStrengthLte. A name that is not found there
                            // gives the error code.
                            mobileSignalRssi = ((CellInfoLte) info).getCellSignalStrength().getDbm();
                            mobileSignalRsrq = TUConnectionInformation.getCellSignal(
                                    null,
                                    ((CellInfoLte) info).getCellSignalStrength(),
                                    "getRsrq"
                            );
                            mobileSignalRssnr = TUConnectionInformation.getCellSignal(
                                    null,
                                    ((CellInfoLte) info).getCellSignalStrength(),
                                    "getRssnr"
                            );
                            mobileSignalCqi = TUConnectionInformation.getCellSignal(
                                    null,
                                    ((CellInfoLte) info).getCellSignalStrength(),
                                    "getCqi"
                            );
                            mobileSignalTA = ((CellInfoLte) info).getCellSignalStrength().getTimingAdvance();

                            mobileSignalRsrp = mobileSignalRssi;
                            break;
                        }
                    } else if (info.isRegistered()) {
                        // A registered cell of an unhandled type aborts the scan, and the catch
                        // resets every value to not-performed.
                        throw new Exception(
                                "Unknown type of cell signal! tech:"
                                        + TUConnectionInformation.getMobileTechnology(
                                        activeNetworkInfo != null ? activeNetworkInfo.getSubtype() : 0
                                ).name()
                        );
                    } else {
                        // When no registered cell matches, RSSI ends as the error code if any
                        // unregistered cell was seen, and as not-performed otherwise.
                        mobileSignalRssi = TUException.getDefaultErrorCode();
                    }
                }
            }
        } catch (Exception e) {
            TULog.utilitiesLog(
                    TUBaseLogCode.WARNING.high,
                    TAG,
                    "Error to retrieve RSSI: " + e.getMessage(),
                    e
            );

            mobileSignalRssi = TUException.getDefaultTestNotPerformedCode();
            mobileSignalRsrp = TUException.getDefaultTestNotPerformedCode();
            mobileSignalRsrq = TUException.getDefaultTestNotPerformedCode();
            mobileSignalRssnr = TUException.getDefaultTestNotPerformedCode();
            mobileSignalCqi = TUException.getDefaultTestNotPerformedCode();
            mobileSignalTA = TUException.getDefaultTestNotPerformedCode();
        }
        // 0 and positive RSSI become the error code; the other values are stored as read.
        mobileSignalRssi = mobileSignalRssi >= 0 ? TUException.getDefaultErrorCode() : mobileSignalRssi;

        dualSimInfo.putInt("RSSI", mobileSignalRssi);
        dualSimInfo.putInt("RSRP", mobileSignalRsrp);
        dualSimInfo.putInt("RSSNR", mobileSignalRssnr);
        dualSimInfo.putInt("RSRQ", mobileSignalRsrq);
        dualSimInfo.putInt("CQI", mobileSignalCqi);
        dualSimInfo.putInt("TA", mobileSignalTA);
        return dualSimInfo;
    }

    /**
     * Gets MCC and MNC as integer array.</br>
     * On multi-SIM devices the network operator is read for the given SIM.
     *
     * @param manager   - TelephonyManager that will be used to retrieve the network operator.
     * @param simInfo   - j object that stores simID and slot info
     * @return - Array with MCC at position 0 and MNC at position 1.
     */
    @SuppressLint("MissingPermission")
    public static int[] getCurrentMCCandMNCForMultiSIM(
            TelephonyManager manager, boolean allowCellLocation, j simInfo
    ) {
        int[] mccAndMnc = {
                TUException.getDefaultErrorCode(),
                TUException.getDefaultErrorCode()
        };

        String networkOperator = null;
        // The per-SIM operator is read through j.a by method name. Lollipop uses
        // getNetworkOperator, and later releases use getNetworkOperatorForPhone.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
            networkOperator = j.a(manager, "getNetworkOperator", simInfo.gD());
        else
            networkOperator = j.a(manager, "getNetworkOperatorForPhone", simInfo.gD());

        if (mccAndMnc[0] == TUException.getDefaultErrorCode() || mccAndMnc[1] == TUException.getDefaultErrorCode()) {
            try {
                // Same split as getCurrentMCCandMNC: the first three digits are the MCC and the
                // rest is the MNC. Leading zeros of the MNC are lost.
                if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    // If the network operator does not exist or is not a reasonable length return empty array
                    if (networkOperator == null || networkOperator.length() < 4) {
                        return mccAndMnc;
                    }
                    // Then obtain the MCC and MNC
                    mccAndMnc[0] = Integer.parseInt(networkOperator.substring(0,3));
                    mccAndMnc[1] = Integer.parseInt(networkOperator.substring(3));
                } else if (allowCellLocation) {
                    // When allowCellLocation is false, a CDMA phone keeps the error codes.
                    CdmaCellLocation location = (CdmaCellLocation) manager.getCellLocation();
                    mccAndMnc[0] = TUException.getDefaultTestNotPerformedCode();
                    if (location != null) {
                        mccAndMnc[1] = location.getSystemId();
                    }
                }
            } catch (Exception e) {
                TULog.utilitiesLog(
                        TUBaseLogCode.WARNING.low,
                        TAG,
                        "Get network MCCMNC exception: " + e.getMessage(),
                        e
                );
                mccAndMnc = new int[]{TUException.getDefaultErrorCode(), TUException.getDefaultErrorCode()};
            }
        }

        mccAndMnc[0] = TUUtilityFunctions.normalizeIfError(mccAndMnc[0]);
        mccAndMnc[1] = TUUtilityFunctions.normalizeIfError(mccAndMnc[1]);
        return mccAndMnc;
    }



    /**
     * Get Service Provider for a specific SIM.
     *
     * @param context  - Context in which the system resources will be accessed.
     * @param manager  - TelephonyManager used to read the operator name.
     * @param simInfo  - j object that stores simID and slot info
     * @return - String representing the Service Provider.
     */
    public static String getCurrentSpForDualSim(
            Context context, TelephonyManager manager, j simInfo
    ) {
        // -1 marks that no subscription ID is available and is returned as the error code string.
        int subId = -1;
        // Order of choice: gF() when gG() is true, then the default provider when both
        // configuration flags hold, then gz() on API 24 and later.
        if (simInfo.gG()) {
            subId = simInfo.gF();
        } else if (
                TUConfiguration.getSimConfiguration(context).gy() &&
                        TUConfiguration.getSimConfiguration(context).gA()
                ) {
            //If subscription Id is not available then get current service provider using telephony manager.
            String sp = TUConnectionInformation.getCurrentServiceProvider(manager);
            return sp == null ? String.valueOf(TUException.getDefaultErrorCode()) : sp;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //request subscription id
            subId = TUConfiguration.getSimConfiguration(context).gz();
        }

        if (subId == -1) {
            return String.valueOf(TUException.getDefaultErrorCode());
        }

        String carrierName = j.a(manager, "getNetworkOperatorName", subId);

        return carrierName == null ? String.valueOf(TUException.getDefaultErrorCode()) : carrierName;
    }

    /**
     * Get the Network Technology Type for a SIM card.</br>
     * Network technology is Mobile Technology.</br>
     *
     * @param tm     - TelephonyManager used to read the network type.
     * @param simInfo   - j object that stores simID and slot info
     * @return - Mobile Technology of subscriptionId SIM
     */
    public static int getNetworkTechnologyForDualSIM(TelephonyManager tm, j simInfo) {
        if (simInfo.gG()) {
            //Get Network Type
            String networkTypeAsString = j.a(tm, "getNetworkType", simInfo.gF());
            if (networkTypeAsString == null)
                return 0;
            // A non-numeric string throws NumberFormatException to the caller. 0 maps to UNKNOWN
            // in getMobileTechnology.
            return Integer.parseInt(networkTypeAsString);
        } else {
            //return default mobile technology type as unknown
            return 0;
        }
    }

    /**
     * Method to obtain current location information including:</br>
     * GSM LAC, CDMA LAC, GSM CID, and CDMA CID.</br>
     *
     * @param manager           - TelephonyManager; used to obtain CellLocation object.</br>
     * @param mcc               - MCC of the current network.
     * @param mnc               - MNC of the current network.
     * @return a i object containing the current LAC and CID, as well as the radio type.
     */
    @SuppressLint("MissingPermission")
    public static i getCellTowerInfo(
            List<CellInfo> cellInfos,
            TelephonyManager manager,
            boolean cellScanEnabled,
            int mcc, int mnc
    ) {
        i lastLocInfo = new i(mcc, mnc);
        // With scanning off or either code an error, only MCC and MNC are set.
        if (!cellScanEnabled
                || mcc == TUException.getDefaultErrorCode()
                || mnc == TUException.getDefaultErrorCode()) {
            return lastLocInfo;
        }

        if (cellInfos != null && cellInfos.size() > 0) {
            for (CellInfo cellInfo : cellInfos) {
                if (cellInfo instanceof CellInfoGsm && cellInfo.isRegistered()) {
                    final CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    if (cellInfoGsm.getCellIdentity().getMcc() == mcc &&
                            cellInfoGsm.getCellIdentity().getMnc() == mnc) {
                        lastLocInfo.A(cellInfoGsm.getCellIdentity().getLac());
                        lastLocInfo.z(cellInfoGsm.getCellIdentity().getCid());
                        // B receives the PCI for LTE and the not-performed code for every other
                        // technology.
                        lastLocInfo.B(TUException.getDefaultTestNotPerformedCode());
                        // ARFCN and BSIC are set only on API 24 and later, where the getters
                        // exist.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            lastLocInfo.C(cellInfoGsm.getCellIdentity().getArfcn());
                            lastLocInfo.D(cellInfoGsm.getCellIdentity().getBsic());
                        }
                        lastLocInfo.E(NETWORK_CLASS_2_G);
                        break;
                    }
                } else if (cellInfo instanceof CellInfoCdma && cellInfo.isRegistered()) {
                    // GSM and LTE don't report SID
                    if (mcc != TUException.getDefaultTestNotPerformedCode()) {
                        // CDMA cells are considered only when the MCC is the not-performed code,
                        // which the MCC/MNC getters store for CDMA. The MNC then holds the system
                        // ID.
                        continue;
                    }
                    final CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    if (cellInfoCdma.getCellIdentity().getSystemId() == mnc) {
                        lastLocInfo.A(cellInfoCdma.getCellIdentity().getNetworkId());
                        lastLocInfo.z(cellInfoCdma.getCellIdentity().getBasestationId());
                        lastLocInfo.B(TUException.getDefaultTestNotPerformedCode());
                        lastLocInfo.E(NETWORK_CLASS_CDMA);
                        break;
                    }
                } else if (
                        Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                                cellInfo instanceof CellInfoWcdma &&
                                cellInfo.isRegistered()
                        ) {
                    final CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    if (cellInfoWcdma.getCellIdentity().getMcc() == mcc &&
                            cellInfoWcdma.getCellIdentity().getMnc() == mnc) {
                        lastLocInfo.A(cellInfoWcdma.getCellIdentity().getLac());
                        lastLocInfo.z(cellInfoWcdma.getCellIdentity().getCid());
                        lastLocInfo.B(TUException.getDefaultTestNotPerformedCode());
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            lastLocInfo.C(cellInfoWcdma.getCellIdentity().getUarfcn());
                        }
                        lastLocInfo.E(NETWORK_CLASS_3_G);
                        break;
                    }
                } else if (cellInfo instanceof CellInfoLte && cellInfo.isRegistered()) {
                    final CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    if (cellInfoLte.getCellIdentity().getMcc() == mcc &&
                            cellInfoLte.getCellIdentity().getMnc() == mnc) {
                        lastLocInfo.A(cellInfoLte.getCellIdentity().getTac());
                        lastLocInfo.z(cellInfoLte.getCellIdentity().getCi());
                        lastLocInfo.B(cellInfoLte.getCellIdentity().getPci());
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            lastLocInfo.C(cellInfoLte.getCellIdentity().getEarfcn());
                        }
                        lastLocInfo.E(NETWORK_CLASS_4_G);
                        break;
                    }
                }
            }
        }

        // Before Lollipop, getCellLocation fills LAC and CID when the list is null or fW() or fV()
        // still hold the error code. A GSM location leaves the class UNKNOWN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (cellInfos == null
                    || lastLocInfo.fW() == TUException.getDefaultErrorCode()
                    || lastLocInfo.fV() == TUException.getDefaultErrorCode()) {
                CellLocation cellLocation = manager.getCellLocation();

                if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation location = (GsmCellLocation) cellLocation;
                    lastLocInfo.A(location.getLac());
                    lastLocInfo.z(location.getCid());
                    lastLocInfo.E(NETWORK_CLASS_UNKNOWN);
                } else if (cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                    lastLocInfo.A(location.getNetworkId());
                    lastLocInfo.z(location.getBaseStationId());
                    lastLocInfo.E(NETWORK_CLASS_CDMA);
                }
            }
        }

        // A not-performed MCC with a non-negative MNC is the CDMA pairing, so the class is set to
        // CDMA even when no cell matched.
        if (mcc == TUException.getDefaultTestNotPerformedCode()
                && mnc >= 0
                && lastLocInfo.gC() != NETWORK_CLASS_CDMA) {
            lastLocInfo.E(NETWORK_CLASS_CDMA);
        }
        return lastLocInfo;
    }
}
