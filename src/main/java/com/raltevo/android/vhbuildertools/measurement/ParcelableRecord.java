/*
 * Immutable record of about thirty string, long, int and boolean values that can be sent across an
 * Android Parcel. The first constructor stores every value exactly as given. The second checks id,
 * turns an empty label into null, and fixes sortKey to 0 and parentId to null. writeToParcel
 * writes each value as a numbered field inside one enclosing object through ParcelWriter.
 * optionalFlag and tags are written only when non-null, so a reader finds those fields absent
 * rather than holding a default.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.common.ViewModelScopes;
import com.raltevo.android.vhbuildertools.certs.MultiParcelCreator;
import com.raltevo.android.vhbuildertools.parcelable.AbstractParcelable;
import com.raltevo.android.vhbuildertools.serialization.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableRecord extends AbstractParcelable {
    /**
     * Android finds this static CREATOR by convention when it rebuilds instances from a parcel.
     */
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new MultiParcelCreator(28);
    public final String code;
    public final String description;
    public final String extra;
    public final String id;
    public final String label;
    public final String mode;
    public final String note;
    public final String parentId;
    public final String region;
    public final String subtitle;
    public final String title;
    public final String token;
    /**
     * May be null, in which case field 23 is not written at all.
     */
    public final List<String> tags;
    public final long createdAt;
    public final long startTime;
    public final long endTime;
    public final long duration;
    public final long version;
    public final long sortKey;
    public final long lastUpdated;
    public final long expiresAt;
    public final int count;
    public final int level;
    public final int priority;
    public final boolean enabled;
    public final boolean hidden;
    public final boolean pinned;
    public final boolean locked;
    public final boolean synced;
    /**
     * A boxed Boolean, so it has three states. Null leaves field 21 out of the parcel, while TRUE
     * and FALSE are written as 1 and 0.
     */
    public final Boolean optionalFlag;

    /**
     * Takes its parameters in a different order from the other constructor: createdAt comes after
     * hidden here but fourth there, and sortKey and parentId appear only here. Call sites must
     * match this order exactly, since many neighbouring parameters share a type and a swap would
     * still compile.
     */
    public ParcelableRecord(
            final String id,
            final String label,
            final String title,
            final String subtitle,
            final long startTime,
            final long endTime,
            final String description,
            final boolean enabled,
            final boolean hidden,
            final long createdAt,
            final String note,
            final long sortKey,
            final long duration,
            final int count,
            final boolean pinned,
            final boolean locked,
            final String token,
            final Boolean optionalFlag,
            final long version,
            final ArrayList<String> tags,
            final String parentId,
            final String code,
            final String extra,
            final String region,
            final boolean synced,
            final long lastUpdated,
            final int level,
            final String mode,
            final int priority,
            final long expiresAt
    ) {
        // No value is checked or normalised here, so an empty label or id is kept as given.
        this.id = id;
        this.label = label;
        this.title = title;
        this.createdAt = createdAt;
        this.subtitle = subtitle;
        this.startTime = startTime;
        this.endTime = endTime;
        this.description = description;
        this.enabled = enabled;
        this.hidden = hidden;
        this.note = note;
        this.sortKey = sortKey;
        this.duration = duration;
        this.count = count;
        this.pinned = pinned;
        this.locked = locked;
        this.token = token;
        this.optionalFlag = optionalFlag;
        this.version = version;
        this.tags = tags;
        this.parentId = parentId;
        this.code = code;
        this.extra = extra;
        this.region = region;
        this.synced = synced;
        this.lastUpdated = lastUpdated;
        this.level = level;
        this.mode = mode;
        this.priority = priority;
        this.expiresAt = expiresAt;
    }

    public ParcelableRecord(
            final String id,
            final String label,
            final String title,
            final long createdAt,
            final String subtitle,
            final long startTime,
            final long endTime,
            final String description,
            final boolean enabled,
            final boolean hidden,
            final String note,
            final long duration,
            final int count,
            final boolean pinned,
            final boolean locked,
            final String token,
            final Boolean optionalFlag,
            final long version,
            final List<String> tags,
            final String code,
            final String extra,
            final String region,
            final boolean synced,
            final long lastUpdated,
            final int level,
            final String mode,
            final int priority,
            final long expiresAt
    ) {
        ViewModelScopes.checkNotEmpty(id);
        this.id = id;
        // TextUtils.isEmpty is true for both null and "", so a label of "" is stored as null.
        // Fields 2 and 3 then differ in how they are written.
        if (TextUtils.isEmpty(label)) {
            this.label = null;
        } else {
            this.label = label;
        }
        this.title = title;
        this.createdAt = createdAt;
        this.subtitle = subtitle;
        this.startTime = startTime;
        this.endTime = endTime;
        this.description = description;
        this.enabled = enabled;
        this.hidden = hidden;
        this.note = note;
        // This constructor has no sortKey or parentId parameters, so these fields always take 0
        // and null here.
        this.sortKey = 0L;
        this.duration = duration;
        this.count = count;
        this.pinned = pinned;
        this.locked = locked;
        this.token = token;
        this.optionalFlag = optionalFlag;
        this.version = version;
        this.tags = tags;
        this.parentId = null;
        this.code = code;
        this.extra = extra;
        this.region = region;
        this.synced = synced;
        this.lastUpdated = lastUpdated;
        this.level = level;
        this.mode = mode;
        this.priority = priority;
        this.expiresAt = expiresAt;
    }

    /**
     * Each value is tagged with its own field number. Changing a number, or reordering a
     * beginObject and finishObject pair, changes the written layout.
     */
    @Override
    public final void writeToParcel(Parcel destinationObject, int currentIndex) {
        // beginObject returns the start position of the enclosing object. finishObject needs that
        // position at the end to close it.
        int start = ParcelWriter.beginObject(destinationObject, 20293);
        ParcelWriter.writeString(destinationObject, 2, id);
        ParcelWriter.writeString(destinationObject, 3, label);
        ParcelWriter.writeString(destinationObject, 4, title);
        ParcelWriter.writeString(destinationObject, 5, subtitle);
        ParcelWriter.writeLong(destinationObject, 6, startTime);
        ParcelWriter.writeLong(destinationObject, 7, endTime);
        ParcelWriter.writeString(destinationObject, 8, description);
        ParcelWriter.writeBoolean(destinationObject, 9, enabled);
        ParcelWriter.writeBoolean(destinationObject, 10, hidden);
        ParcelWriter.writeLong(destinationObject, 11, createdAt);
        ParcelWriter.writeString(destinationObject, 12, note);
        ParcelWriter.writeLong(destinationObject, 13, sortKey);
        ParcelWriter.writeLong(destinationObject, 14, duration);
        ParcelWriter.writeInt(destinationObject, 15, count);
        ParcelWriter.writeBoolean(destinationObject, 16, pinned);
        ParcelWriter.writeBoolean(destinationObject, 18, locked);
        ParcelWriter.writeString(destinationObject, 19, token);
        Boolean bool = optionalFlag;
        // A null optionalFlag writes nothing for field 21, rather than writing false.
        if (bool != null) {
            // Header of field 21 with a 4-byte payload.
            destinationObject.writeInt(262165);
            // The payload is the int 1 or 0, filling the 4 bytes that the header announces. As a
            // check, 4 << 16 is 262144, and adding 21 gives 262165.
            destinationObject.writeInt(bool.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeLong(destinationObject, 22, version);
        List<String> list = tags;
        // The list is wrapped in its own nested object, numbered 23, and closed with the position
        // that beginObject returned for it.
        if (list != null) {
            int listStart = ParcelWriter.beginObject(destinationObject, 23);
            destinationObject.writeStringList(list);
            ParcelWriter.finishObject(destinationObject, listStart);
        }
        ParcelWriter.writeString(destinationObject, 24, parentId);
        ParcelWriter.writeString(destinationObject, 25, code);
        ParcelWriter.writeString(destinationObject, 26, extra);
        ParcelWriter.writeString(destinationObject, 27, region);
        ParcelWriter.writeBoolean(destinationObject, 28, synced);
        ParcelWriter.writeLong(destinationObject, 29, lastUpdated);
        ParcelWriter.writeInt(destinationObject, 30, level);
        ParcelWriter.writeString(destinationObject, 31, mode);
        ParcelWriter.writeInt(destinationObject, 32, priority);
        ParcelWriter.writeLong(destinationObject, 34, expiresAt);
        // Must run after every field has been written, because it closes the object opened at the
        // top using the saved start position.
        ParcelWriter.finishObject(destinationObject, start);
    }
}
