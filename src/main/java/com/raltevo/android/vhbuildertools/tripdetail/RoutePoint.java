/*
 * Immutable value holding a latitude, longitude and timestamp, with value-based equality and
 * hashing.
 */
package com.raltevo.android.vhbuildertools.tripdetail;

import com.raltevo.android.vhbuildertools.sensing.ComposeUtils;

public final class RoutePoint {
	public final double lat;
	public final double lon;
	public final long timestamp;


	public RoutePoint(double lat, double lon, long timestamp) {
		this.lat = lat;
		this.lon = lon;
		this.timestamp = timestamp;
	}

	/**
	 * For the point (1.5, 2.0, 7), the builder holds "UIRoutePoint(lat=1.5, lon=2.0, ts=" before
	 * appendAndBuild receives the timestamp and ')'.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("UIRoutePoint(lat=");
		sb.append(this.lat);
		sb.append(", lon=");
		sb.append(this.lon);
		sb.append(", ts=");
		return ComposeUtils.appendAndBuild(sb, this.timestamp, ')');
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof RoutePoint)) {
			return false;
		}

		RoutePoint point = (RoutePoint) other;
		// Double.compare rather than == makes NaN equal to NaN and 0.0 differ from -0.0, which
		// matches Double.hashCode.
		if (Double.compare(this.lat, point.lat) != 0) {
			return false;
		}
		if (Double.compare(this.lon, point.lon) != 0) {
			return false;
		}
		return this.timestamp == point.timestamp;
	}

	public int hashCode() {
		// Combines the hashes as ((hash(lat) * 31) + hash(lon)) * 31 + hash(timestamp), and int
		// overflow wraps silently.
		int h1 = Double.hashCode(this.lat) * 31;
		int h2 = (h1 + Double.hashCode(this.lon)) * 31;
		return h2 + Long.hashCode(this.timestamp);
	}
}
