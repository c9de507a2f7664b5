/*
 * Captures a trip's data for the ConsentSource interface. The constructor copies the trip's id,
 * transport mode, status text, start and end times and recording device. It takes the sequence
 * from the caller and the location count from the list. The getters return those fields, except
 * getSecondaryEnd and isSyncedFirehose, which return a constant null and false.
 */
package com.raltevo.android.vhbuildertools.tripdetail;

import com.raltevo.android.vhbuildertools.transition.ConsentSource;

import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk;
import eu.obvavik.lsdk.api.models.LsdkLocation;
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice;
import eu.obvavik.lsdk.api.models.LsdkTrip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TripSummary implements ConsentSource {
	public final int sequence;
	public final String tripUuid;
	public final ModeOfTransportTypeLsdk modeOfTransport;
	public final String status;
	public final long startTime;
	public final Long endTime;

	public final int locationCount;

	public final LsdkRecordingDevice recordingDevice;

	/**
	 * list is raw and its entries are cast to LsdkLocation; a null list is allowed and gives a
	 * location count of zero.
	 */
	public TripSummary(LsdkTrip trip, List list, int i) {
		this.sequence = i;
		this.tripUuid = trip.getUuid();
		this.modeOfTransport = trip.getModeOfTransportTypeLsdk();
		// Throws NullPointerException if the trip has no status.
		this.status = trip.getStatus().toString();
		this.startTime = trip.getStartTime();
		this.endTime = trip.getEndTime();
		if (list != null) {
			Iterable iterable = list;
			// For a List, collectionSizeOrDefault gives its size, so the array is sized exactly;
			// the default of 10 applies only to iterables that are not collections.
			ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
			Iterator it2 = iterable.iterator();
			while (it2.hasNext()) {
				LsdkLocation lsdkLocation = (LsdkLocation) it2.next();
				Double lat = lsdkLocation.getLat();
				// Missing coordinates or time become zero: a location with lat 52.5, lon null and
				// time null maps to RoutePoint(52.5, 0.0, 0).
				double latDouble = lat != null ? lat.doubleValue() : 0.0;
				Double lon = lsdkLocation.getLon();
				double lonDouble = lon != null ? lon.doubleValue() : 0.0;
				Long time = lsdkLocation.getTime();
				RoutePoint point = new RoutePoint(latDouble, lonDouble, time != null ? time.longValue() : 0L);
				arrayList.add(point);
			}
		}
		trip.getSyncedFirehose();
		this.recordingDevice = trip.getRecordingDevice();
		// Counts every list entry, including entries whose fields were all null.
		this.locationCount = list != null ? list.size() : 0;
	}

	@Override
	public long getStartTime() {
		return this.startTime;
	}

	@Override
	public Long getSecondaryEnd() { return null; }

	@Override
	public boolean isSyncedFirehose() {
		return false;
	}

	@Override
	public LsdkRecordingDevice getRecordingDevice() {
		return this.recordingDevice;
	}

	@Override
	public int getSequence() {
		return this.sequence;
	}

	@Override
	public String getId() {
		return this.tripUuid;
	}

	@Override
	public ModeOfTransportTypeLsdk getType() {
		return this.modeOfTransport;
	}

	@Override
	public String getStatus() {
		return this.status;
	}

	@Override
	public Long getEndTime() {
		return this.endTime;
	}

	@Override
	public int getLocationCount() {
		return this.locationCount;
	}
}
