/*
 * Finds nearby Wi-Fi networks: startScan registers a receiver for the scan-results broadcast,
 * switches Wi-Fi on when it is off and asks WifiManager to scan. Each broadcast reads the full
 * current result list and offers one WifiResult per entry, with BSSID as address and SSID as name,
 * into a buffered channel exposed by getResultFlow. stopScan only unregisters the receiver;
 * isRegistered keeps registration and unregistration from repeating.
 */
package eu.eldenia.app.feature.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import eu.eldenia.app.feature.connection.dto.ScanResult;

import java.util.List;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class WifiScanner implements Scanner {
    private final Context context;
    private final WifiManager wifiManager;
    private final String filterAction;
    private final BroadcastReceiver broadcastReceiver;
    private final Channel<ScanResult> resultChannel;
    private final Flow<ScanResult> resultFlow;
    private boolean isRegistered;

    public WifiScanner(Context context, WifiManager wifiManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(wifiManager, "wifiManager");
        this.context = context;
        this.wifiManager = wifiManager;
        this.filterAction = WifiManager.SCAN_RESULTS_AVAILABLE_ACTION;
        // Capacity -2 is the library's BUFFERED size; offer results are ignored, so entries that
        // do not fit the buffer are dropped.
        this.resultChannel = ChannelKt.Channel$default(-2, null, null, 6, null);
        this.resultFlow = FlowKt.receiveAsFlow(this.resultChannel);
        this.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intrinsics.areEqual(filterAction, intent != null ? intent.getAction() : null)) {
                    // The whole list is re-read on every broadcast, so a network seen in several
                    // scans is emitted again each time; no deduplication happens here.
                    List<android.net.wifi.ScanResult> scanResults = wifiManager.getScanResults();
                    Intrinsics.checkNotNullExpressionValue(scanResults, "wifiManager.scanResults");
                    for (android.net.wifi.ScanResult scanResult : scanResults) {
                        String bssid = scanResult.BSSID;
                        Intrinsics.checkNotNullExpressionValue(bssid, "scanResult.BSSID");
                        String ssid = scanResult.SSID;
                        Intrinsics.checkNotNullExpressionValue(ssid, "scanResult.SSID");
                        resultChannel.offer(new ScanResult.WifiResult(bssid, ssid));
                    }
                }
            }
        };
    }

    @Override
    public Flow<ScanResult> getResultFlow() {
        return resultFlow;
    }

    @Override
    public void startScan() {
        registerReceiver();
        enableWifi();
        // A refused scan is only logged; the receiver stays registered, so a later scan-results
        // broadcast still delivers results.
        if (wifiManager.startScan()) {
            Timber.d("Wifi scan was started successfully");
        } else {
            Timber.e("Wifi scan was not successful");
        }
    }

    @Override
    public void stopScan() {
        // A failed unregister leaves isRegistered true, so a later stopScan tries again.
        if (isRegistered) {
            try {
                context.unregisterReceiver(broadcastReceiver);
                isRegistered = false;
            } catch (Exception e) {
                Timber.d(e);
            }
        }
    }

    private void registerReceiver() {
        if (!isRegistered) {
            context.registerReceiver(broadcastReceiver, new IntentFilter(filterAction));
            isRegistered = true;
        }
    }

    private void enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            // Only reached when Wi-Fi is off, so an enabled radio is left as is.
            wifiManager.setWifiEnabled(true);
        }
    }

}
