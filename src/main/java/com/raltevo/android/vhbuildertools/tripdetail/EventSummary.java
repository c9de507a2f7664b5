/*
 * Reads a ProcessedEvent's id, start and end timestamps, distraction flag and duration without
 * storing them.
 */
package com.raltevo.android.vhbuildertools.tripdetail;

import eu.obvavik.lsdk.api.models.ProcessedEvent;

public final class EventSummary {

	public EventSummary(ProcessedEvent pe) {
		pe.getId();
		pe.getStart_ts();
		pe.getEnd_ts();
		pe.is_distraction();
		pe.getDuration();
	}
}
