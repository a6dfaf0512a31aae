package com.calnozo.sonocaddie;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The host's part: the phones this app was made for had the GpsStatus API, which Robolectric
 * refuses past API 30. This shadow keeps the listeners, answers getGpsStatus from the last
 * satellites sent, and lets a run send satellite events (robolectric.properties registers it).
 */
@Implements(LocationManager.class)
public class ShadowGpsLocationManager extends ShadowLocationManager {
	private final List<GpsStatus.Listener> listeners = new ArrayList<>();
	private GnssStatus satellites = new GnssStatus.Builder().build();

	@Implementation
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		listeners.add(listener);
		return true;
	}

	@Implementation
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		listeners.remove(listener);
	}

	@Implementation
	protected GpsStatus getGpsStatus(GpsStatus status) {
		return GpsStatus.create(satellites, 0);
	}

	/** Sends a satellite status with the given number of satellites, of which some are used in the fix. */
	public void sendSatellites(int inView, int usedInFix) {
		GnssStatus.Builder builder = new GnssStatus.Builder();
		for (int svid = 1; svid <= inView; svid++)
			builder.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 30, 45, 90 * svid, true, true,
					svid <= usedInFix, false, 0, false, 0);
		satellites = builder.build();
		for (GpsStatus.Listener listener : new ArrayList<>(listeners))
			listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
	}
}
