/*
 * Watches Wi-Fi connectivity and reports it as a Flow of ConnectionState events. startListening
 * creates a buffered channel and registers a Wi-Fi-only NetworkCallback; that callback reads the
 * current SSID and BSSID from WifiManager and offers Connected or LostConnection events into the
 * channel. The callback, startListening and stopListening share the fields isActive, name and
 * stateChannel. stopListening unregisters the callback, closes the channel and drops it, so a
 * later startListening starts over with a new channel.
 */
package eu.eldenia.app.feature.connection.state;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

import java.util.Collection;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class WifiStateManager implements ConnectionStateManager {
	private final ConnectivityManager connectivityManager;
	private final WifiManager wifiManager;
	private boolean isActive;
	/**
	 * Holds the SSID from the last successful onAvailable, so onLost can name the network it lost;
	 * stopListening does not clear it.
	 */
	private String name;

	/**
	 * Null before startListening and after stopListening; both callback methods check it, so
	 * events that arrive then are dropped.
	 */
	private Channel<ConnectionState> stateChannel;

	private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
		@Override
		public void onAvailable(Network network) {
			super.onAvailable(network);

			String wifiName = getCurrentlyConnectedName();
			String wifiMac = getCurrentlyConnectedMac();
			Timber.d(("WifiStateManager onAvailable() called with: wifiName = [" + wifiName + "] wifiMac = [" + wifiMac + ']'));

			// Both the name and the MAC are needed; if either is missing, no event is sent and
			// name keeps its old value.
			if(wifiName == null) return;
			if(wifiMac == null) return;

			name = wifiName;
			Channel<ConnectionState> channel = stateChannel;
			if (channel != null) {
				channel.offer((ConnectionState)(new ConnectionState.Wifi.Connected(wifiName, wifiMac)));
			}

		}

		@Override
		public void onLost(Network network) {
			super.onLost(network);

			Timber.d(("WifiStateManager onLost() called with: network = [" + network + ']'));

			// If no onAvailable has yet stored a name, losing a network sends nothing.
			String wifiName = name;

			if (wifiName != null) {
				Channel<ConnectionState> channel = stateChannel;
				if (channel != null) {
					channel.offer((ConnectionState)(new ConnectionState.Wifi.LostConnection(wifiName)));
				}

			}
		}
	};

	@Override
	public void turnOn() {
		// setWifiEnabled is called only when the state would change.
		if (!isTurnedOn()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	@Override
	public void turnOff() {
		if (isTurnedOn()) {
			wifiManager.setWifiEnabled(false);
		}
	}

	@Override
	public boolean isTurnedOn() {
		return wifiManager.isWifiEnabled();
	}

	@Override
	public Flow<ConnectionState> startListening() {
		Timber.d("WifiStateManager startListeningForWifiState() called");
		// A repeated call while active neither registers the callback again nor replaces the
		// channel, so every returned Flow reads from one channel, and each event reaches only one
		// collector.
		if (!isActive) {
			// Capacity -2 is Channel.BUFFERED, the library's default buffer size; offer returns
			// false and drops the event when the buffer is full.
			stateChannel = ChannelKt.Channel$default(-2, null, null, 6, null);
			isActive = true;
			// 1 = NetworkCapabilities.TRANSPORT_WIFI
			NetworkRequest network = (new NetworkRequest.Builder()).addTransportType(1).build();
			connectivityManager.registerNetworkCallback(network, (ConnectivityManager.NetworkCallback)networkCallback);
		}

		Channel<ConnectionState> channel = stateChannel;
		// Throws NullPointerException if the channel is null.
		Intrinsics.checkNotNull(channel);
		return FlowKt.receiveAsFlow(channel);
	}

	@Override
	public void stopListening() {
		isActive = false;
		// The callback must already be registered by startListening, because the platform rejects
		// unregistering an unknown callback.
		connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback)networkCallback);
		Channel<ConnectionState> channel = stateChannel;

		if (channel != null) {
			// Closing the channel ends every Flow built from it with receiveAsFlow.
			SendChannel.DefaultImpls.close$default((SendChannel)channel, null, 1, null);
		}

		// A closed channel cannot take new events, so it is dropped and the next startListening
		// builds a fresh one.
		stateChannel = null;
	}

	@Override
	public String getCurrentlyConnectedName() {
		if (!isTurnedOn()) {
			return null;
		} else {
			// Android wraps a UTF-8 SSID in double quotes; the regex strips every quote, so
			// "\"Boat\"" becomes Boat.
			String ssid = wifiManager.getConnectionInfo().getSSID();
			// remove the double quotes around the SSID
			return ssid != null ? (new kotlin.text.Regex("\"")).replace((CharSequence)ssid, "") : null;
		}
	}

	@Override
	public String getCurrentlyConnectedMac() {
		if (!isTurnedOn()) {
			return null;
		} else {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if(wifiInfo == null) return null;
			String bssid = wifiInfo.getBSSID();
			// Falls back to this device's own Wi-Fi MAC address when the access point's BSSID is
			// null.
			return bssid != null ? bssid : wifiInfo.getMacAddress();
		}
	}

	@Override
	public Collection<DeeperConnector> listPossibleConnectors() {
		// Wi-Fi offers nothing to list, so the result is always an empty list.
		return (Collection)CollectionsKt.emptyList();
	}

	public WifiStateManager(ConnectivityManager connectivityManager, WifiManager wifiManager) {
		super();
		this.connectivityManager = connectivityManager;
		this.wifiManager = wifiManager;
	}
}
