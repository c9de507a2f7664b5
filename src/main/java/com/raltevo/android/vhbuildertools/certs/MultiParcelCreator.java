/*
 * Turns parcels into objects of thirty different record classes and allocates typed arrays of
 * them, all through one Parcelable.Creator whose behaviour is fixed by the integer given at
 * construction. createFromParcel and newArray both switch on that integer and use the same
 * index-to-class mapping. Indexes 0 through 28 each name one class, and every other value falls to
 * the IntentEnvelope branch in both methods. Every read branch follows one pattern: get the end
 * offset from ParcelReader, loop over fields by reading one header int each, dispatch on the low
 * 16 bits of that header, skip ids the branch does not know, then check the final position and
 * call the constructor. Fields that never appear keep the branch's starting values, and an id that
 * appears twice keeps its last value.
 */
package com.raltevo.android.vhbuildertools.certs;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.raltevo.android.vhbuildertools.measurement.BundleWrapper;
import com.raltevo.android.vhbuildertools.measurement.CompoundRequest;
import com.raltevo.android.vhbuildertools.measurement.ExtrasHolder;
import com.raltevo.android.vhbuildertools.measurement.FieldValues;
import com.raltevo.android.vhbuildertools.measurement.ParcelableRecord;
import com.raltevo.android.vhbuildertools.measurement.TaggedRecord;
import com.raltevo.android.vhbuildertools.measurement.TimedLabel;
import com.raltevo.android.vhbuildertools.locationclient.ConfigOptions;
import com.raltevo.android.vhbuildertools.locationclient.DefaultConfigOptions;
import com.raltevo.android.vhbuildertools.locationclient.DefaultValues;
import com.raltevo.android.vhbuildertools.locationclient.LocationRequestWrapper;
import com.raltevo.android.vhbuildertools.locationclient.LocationUpdateRequest;
import com.raltevo.android.vhbuildertools.locationclient.PendingCallbackRequest;
import com.raltevo.android.vhbuildertools.locationclient.RequestAttribution;
import com.raltevo.android.vhbuildertools.locationclient.StatusResult;
import com.raltevo.android.vhbuildertools.parcel.ParcelReader;
import com.raltevo.android.vhbuildertools.identity.ServiceIdentity;
import com.raltevo.android.vhbuildertools.locationapi.ActivityTransitionEvent;
import com.raltevo.android.vhbuildertools.locationapi.TimedTransitionEvent;
import com.raltevo.android.vhbuildertools.locationapi.ActivityTransitionRequest;
import com.raltevo.android.vhbuildertools.locationapi.BundleList;
import com.raltevo.android.vhbuildertools.locationapi.LocationBatch;
import com.raltevo.android.vhbuildertools.locationapi.ResultWithData;
import com.raltevo.android.vhbuildertools.locationapi.SettingsFlags;
import com.raltevo.android.vhbuildertools.locationapi.TimeWindow;
import com.raltevo.android.vhbuildertools.locationapi.WorkRequest;
import com.raltevo.android.vhbuildertools.intents.IntentEnvelope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.List;

// One creator for several parcelable types; the type index picks which one is read or allocated.
public final class MultiParcelCreator implements Parcelable.Creator {
    /**
     * Both createFromParcel and newArray select their branch by this value. Because it is final,
     * an instance keeps one target class for its whole life. Values 0 through 28 have their own
     * branches, and every other value, negatives included, reaches the default branch in each
     * method.
     */
    public final int type;

    /**
     * The index is stored without a range check. An out-of-range value is not rejected; it
     * produces IntentEnvelope objects and IntentEnvelope arrays, so a wrong index shows up only as
     * wrong classes at read time.
     */
    public MultiParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Runs exactly one branch per call and returns a newly built object. Each branch starts
     * reading at the parcel's current position, so the caller has to position the parcel at the
     * object's opening header. The field loop stops once the position reaches the end offset that
     * header yields.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each case number here must stay paired with the same class as the matching case in
        // newArray. Moving one without the other would give arrays of one class and elements of
        // another, and storing an element would then fail.
        switch (this.type) {
            case 0: {
                // The value returned here is treated as the absolute parcel offset where this
                // object's fields end. Every loop below compares dataPosition against it, so
                // fields are read only up to that offset.
                int end = ParcelReader.validateObjectHeader(parcel);
                // These starting values stand in for fields the parcel omits. With no id 1 or 2,
                // the holder gets zeros. With no id 3 or 4, the pending intent and the message are
                // null.
                int version = 0;
                int code = 0;
                PendingIntent pendingIntent = null;
                String message = null;
                // Each pass handles one field: its header int, then the payload, which is either
                // read by a ParcelReader call or skipped. Because each field's payload is
                // consumed, the next pass starts at the following header.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits of the header as the field id.
                    // For example, a header of 0x00040002 dispatches as field 2, and the full int
                    // is still handed to the ParcelReader call for that field.
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            code = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            message = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            // Ids without a case are passed over rather than rejected, so a parcel
                            // may carry fields this reader does not handle. Every branch in this
                            // method ends its dispatch with the same fallback.
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Compares the final position with the end offset after all fields are consumed.
                // The constructor on the next line is reached only if this call returns normally.
                ParcelReader.ensureAtEnd(parcel, end);
                // Here the arguments follow field ids 1 to 4 in order. Several later branches pass
                // theirs in a different order, so each constructor call has to be matched against
                // its own parameter list, not against the ids.
                return new ConnectionResultHolder(version, code, pendingIntent, message);
            }
            // Reads a string (id 1), an int (id 2) and a long (id 3) into a FeatureFlag.
            case 1: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String name = null;
                int version = 0;
                // The long starts at -1 rather than 0, so a flag whose parcel lacks id 3 is built
                // with -1.
                long value = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        name = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 2) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order, so an empty object yields FeatureFlag(null, 0, -1).
                return new FeatureFlag(name, version, value);
            }
            // Reads a name (id 1), booleans at ids 2, 3, 5 and 6, and a binder at id 4.
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                String name = null;
                // A missing id 4 leaves the binder null, and each missing flag id leaves its flag
                // false.
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            binder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 5:
                            thirdFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            fourthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor order name, flag, flag, binder, flag, flag matches ids 1 through
                // 6 one for one.
                return new CertCheckRequest(name, firstFlag, secondFlag, binder, thirdFlag, fourthFlag);
            }
            // Reads a boolean (id 1), a message (id 2) and two ints (ids 3 and 4). They are passed
            // in that id order even though the locals are declared in another order.
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstCode = 0;
                int secondCode = 0;
                String message = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 2) {
                        message = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        firstCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondCode = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CertCheckStatus(flag, message, firstCode, secondCode);
            }
            // Reads a name (id 1), a binder (id 2) and two booleans (ids 3 and 4), and passes them
            // in id order. An empty object yields a null name and binder and both flags false.
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String name = null;
                IBinder binder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        name = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 2) {
                        binder = ParcelReader.readIBinder(parcel, header);
                    } else if (fieldId == 3) {
                        firstFlag = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondFlag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CertCheckOptions(name, binder, firstFlag, secondFlag);
            }
            // Reads an int, two binders, a pending intent and two strings under ids 1 to 6. They
            // go to the constructor in that id order, although the locals are declared with the
            // strings before the binders.
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Here the int starts at 0. The LocationUpdateRequest branch below starts its
                // same-named value at 1, so the two defaults are not interchangeable.
                int requestType = 0;
                String firstText = null;
                String secondText = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            requestType = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            firstBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 3:
                            secondBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PendingCallbackRequest(requestType, firstBinder, secondBinder, pendingIntent, firstText, secondText);
            }
            // Id 1 holds a nested LocationRequest and id 5 a typed list of ServiceIdentity. The
            // other known ids, 8 to 14, go through the inner switch, so ids 2, 3, 4, 6 and 7 reach
            // its default and are skipped.
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                LocationRequest locationRequest = null;
                ArrayList identities = null;
                String firstText = null;
                String secondText = null;
                // The long starts at Long.MAX_VALUE, so a parcel without id 14 gives the largest
                // long, not 0.
                long limit = Long.MAX_VALUE;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // The two outer tests take ids 1 and 5 before the switch. Because the nesting
                    // is inverted, id 1 is handled by the outermost else and id 5 by the inner
                    // else, below the switch.
                    if (fieldId != 1) {
                        if (fieldId != 5) {
                            switch (fieldId) {
                                // These char literals are small numbers: '\b' is 8, '\t' is 9,
                                // '\n' is 10, '\f' is 12 and '\r' is 13. With 11 and 14 written as
                                // plain ints, this switch covers ids 8 through 14. The same
                                // literals mean the same ids in the branches below.
                                case '\b':
                                    firstFlag = ParcelReader.readBoolean(parcel, header);
                                    break;
                                case '\t':
                                    secondFlag = ParcelReader.readBoolean(parcel, header);
                                    break;
                                case '\n':
                                    firstText = ParcelReader.createString(parcel, header);
                                    break;
                                case 11:
                                    thirdFlag = ParcelReader.readBoolean(parcel, header);
                                    break;
                                case '\f':
                                    fourthFlag = ParcelReader.readBoolean(parcel, header);
                                    break;
                                case '\r':
                                    secondText = ParcelReader.createString(parcel, header);
                                    break;
                                case 14:
                                    limit = ParcelReader.readLong(parcel, header);
                                    break;
                                default:
                                    ParcelReader.skipUnknownField(parcel, header);
                                    break;
                            }
                        } else {
                            // A missing id 5 leaves the identity list null rather than empty, and
                            // null is what the constructor receives.
                            identities = ParcelReader.createTypedList(parcel, header, ServiceIdentity.CREATOR);
                        }
                    } else {
                        // A missing id 1 leaves the nested request null, and that null is still
                        // passed on as the first constructor argument.
                        locationRequest = (LocationRequest) ParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order: the request (1), the list (5), the flags from 8 and
                // 9, the text from 10, the flags from 11 and 12, the text from 13 and the limit
                // from 14.
                return new LocationRequestWrapper(locationRequest, identities, firstFlag, secondFlag, firstText, thirdFlag, fourthFlag, secondText, limit);
            }
            // Reads an int, a nested LocationRequestWrapper, three binders, a pending intent and a
            // string.
            case 7: {
                int end = ParcelReader.validateObjectHeader(parcel);
                LocationRequestWrapper requestWrapper = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                IBinder thirdBinder = null;
                PendingIntent pendingIntent = null;
                String text = null;
                // Starts at 1, so a parcel with no id 1 yields a request type of 1, not 0.
                int requestType = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            requestType = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            requestWrapper = (LocationRequestWrapper) ParcelReader.createParcelable(parcel, header, LocationRequestWrapper.CREATOR);
                            break;
                        case 3:
                            firstBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            secondBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            thirdBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        // Id 8 is the only string field. Id 7 has no case and is skipped like any
                        // other unknown id.
                        case '\b':
                            text = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments are not in id order. The binder from id 5 comes before the pending
                // intent from id 4, so the call takes ids 1, 2, 3, 5, 4, 6 and 8.
                return new LocationUpdateRequest(requestType, requestWrapper, firstBinder, secondBinder, pendingIntent, thirdBinder, text);
            }
            // Reads three ints, three strings, a nested RequestAttribution (id 7) and a list of
            // FeatureFlag (id 8).
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ConfigOptions configOptions = DefaultConfigOptions.DEFAULT;
                // The list starts as DefaultValues.DEFAULT_LIST, so an object without id 8 hands
                // the constructor that preset value instead of null or a newly built list.
                List featureFlags = DefaultValues.DEFAULT_LIST;
                int firstId = 0;
                int secondId = 0;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                int thirdId = 0;
                RequestAttribution attribution = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstId = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            secondId = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            thirdId = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            thirdText = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            // Id 7 is read with RequestAttribution.CREATOR into a value of the
                            // same class this branch builds, and it becomes the constructor's last
                            // argument.
                            attribution = (RequestAttribution) ParcelReader.createParcelable(parcel, header, RequestAttribution.CREATOR);
                            break;
                        case '\b':
                            featureFlags = ParcelReader.createTypedList(parcel, header, FeatureFlag.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Constructor order differs from id order. The string from id 6 precedes the int
                // from id 5, and the list from id 8 precedes the nested attribution from id 7, so
                // the call takes ids 1, 2, 3, 4, 6, 5, 8, 7.
                return new RequestAttribution(firstId, secondId, firstText, secondText, thirdText, thirdId, featureFlags, attribution);
            }
            // Only id 1 is read, as a Status. An empty object, or one carrying only other ids,
            // yields a StatusResult wrapping null.
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        status = (Status) ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StatusResult(status);
            }
            // Pairs a Status from id 1 with a SettingsFlags from id 2. Each stays null when its id
            // is absent.
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Status status = null;
                SettingsFlags settingsFlags = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        status = (Status) ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        settingsFlags = (SettingsFlags) ParcelReader.createParcelable(parcel, header, SettingsFlags.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ResultWithData(status, settingsFlags);
            }
            // Six booleans at ids 1 to 6 go to the constructor in id order, and each defaults to
            // false, so an empty object yields six false values.
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                boolean fifthFlag = false;
                boolean sixthFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            thirdFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            fourthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            fifthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            sixthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SettingsFlags(firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag);
            }
            // Reads two ints (ids 1 and 2) and two longs (ids 3 and 4), passed in id order.
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Both ints start at 1 and both longs at -1, so an empty object gives
                // TimeWindow(1, 1, -1, -1). A parcel carrying only id 3 with value 500 gives
                // TimeWindow(1, 1, 500, -1).
                int firstKind = 1;
                int secondKind = 1;
                long startTime = -1;
                long endTime = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstKind = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        secondKind = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        startTime = ParcelReader.readLong(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        endTime = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TimeWindow(firstKind, secondKind, startTime, endTime);
            }
            // Two ints at ids 1 and 2, passed in that order. An empty object gives
            // ActivityTransitionEvent(0, 0).
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int activityType = 0;
                int transitionType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        activityType = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        transitionType = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ActivityTransitionEvent(activityType, transitionType);
            }
            // Reads two ints (ids 1 and 2) and a long (id 3).
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long timestamp = 0;
                int activityType = 0;
                int transitionType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        activityType = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        transitionType = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        timestamp = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The long from id 3 is passed first, ahead of the two ints from ids 1 and 2, even
                // though it is read last.
                return new TimedTransitionEvent(timestamp, activityType, transitionType);
            }
            // Reads a list of ActivityTransitionEvent (id 1), a tag (id 2), a list of
            // ServiceIdentity (id 3) and a label (id 4).
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String tag = null;
                ArrayList transitions = null;
                ArrayList identities = null;
                String label = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        transitions = ParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
                    } else if (fieldId == 2) {
                        tag = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        identities = ParcelReader.createTypedList(parcel, header, ServiceIdentity.CREATOR);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        label = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 1 to 4 even though the tag is declared first. Both
                // lists stay null when their ids are absent.
                return new ActivityTransitionRequest(transitions, tag, identities, label);
            }
            // Reads a list of TimedTransitionEvent (id 1) and a Bundle (id 2).
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle extras = null;
                ArrayList events = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        events = ParcelReader.createTypedList(parcel, header, TimedTransitionEvent.CREATOR);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        extras = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The events from id 1 come first and the bundle from id 2 second. Each is null
                // when its id is missing.
                return new BundleList(events, extras);
            }
            // Reads two longs, three ints, a boolean, a WorkSource, a string and a nested
            // RequestAttribution into a WorkRequest.
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // This branch has non-zero defaults. The int from id 3 starts at 102 and both
                // longs at Long.MAX_VALUE, so an empty object is built with those values, zeros,
                // false, null text and attribution, and an empty WorkSource.
                int mode = 102;
                long firstPeriod = Long.MAX_VALUE;
                long secondPeriod = Long.MAX_VALUE;
                boolean flag = false;
                int secondCount = 0;
                String text = null;
                int firstCount = 0;
                RequestAttribution attribution = null;
                // A new WorkSource is made on every call, so a parcel without id 6 still gives the
                // constructor a non-null work source that no other result shares.
                WorkSource workSource = new WorkSource();
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstPeriod = ParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            firstCount = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            mode = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            secondPeriod = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            workSource = (WorkSource) ParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case 7:
                            secondCount = ParcelReader.readInt(parcel, header);
                            break;
                        case '\b':
                            text = ParcelReader.createString(parcel, header);
                            break;
                        case '\t':
                            attribution = (RequestAttribution) ParcelReader.createParcelable(parcel, header, RequestAttribution.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 5, then the int from 7 and the text from 8, then the
                // work source from 6, and the attribution from 9 last.
                return new WorkRequest(firstPeriod, firstCount, mode, secondPeriod, flag, secondCount, text, workSource, attribution);
            }
            // Reads two ints, a long, a status int and an array of TimeWindow into a
            // LocationAvailability.
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long elapsedTime = 0;
                TimeWindow[] timeWindows = null;
                int firstCount = 1;
                int secondCount = 1;
                // The status int starts at 1000 and both counts at 1, so an empty object gives
                // LocationAvailability(1000, 1, 1, 0, null).
                int statusValue = 1000;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstCount = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            secondCount = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            elapsedTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            statusValue = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            // The array is read with TimeWindow.CREATOR and cast to TimeWindow[].
                            // It stays null when id 5 is absent.
                            timeWindows = (TimeWindow[]) ParcelReader.createTypedArray(parcel, header, TimeWindow.CREATOR);
                            break;
                        case 6:
                            // Id 6 is read as a boolean to consume its payload, and the result is
                            // not stored, so nothing from this field reaches the built object.
                            ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The status int from id 4 is passed first, then ids 1, 2 and 3, then the array
                // from id 5.
                return new LocationAvailability(statusValue, firstCount, secondCount, elapsedTime, timeWindows);
            }
            // Reads the sixteen values of a LocationRequest under ids 1 to 3 and 5 to 17.
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Defaults vary by field. Two longs start at Long.MAX_VALUE, one at -1, one at 0,
                // and two at 600000 and 3600000. The int from id 6 starts at Integer.MAX_VALUE and
                // the mode at 102. Each of these reaches the constructor unchanged when its id is
                // absent.
                long fourthPeriod = Long.MAX_VALUE;
                long fifthPeriod = Long.MAX_VALUE;
                long sixthPeriod = -1;
                long thirdPeriod = 0;
                long secondPeriod = 600000;
                long firstPeriod = 3600000;
                int maxCount = Integer.MAX_VALUE;
                boolean firstFlag = false;
                String text = null;
                RequestAttribution attribution = null;
                float distance = 0.0f;
                int firstOption = 0;
                int secondOption = 0;
                int mode = 102;
                boolean secondFlag = false;
                WorkSource workSource = new WorkSource();
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 4 has no case, so if a parcel carries it, that field goes to the default
                    // and is skipped.
                    switch ((char) header) {
                        case 1:
                            mode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            firstPeriod = ParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            secondPeriod = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            fourthPeriod = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            maxCount = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            // The float is the one value here not read by a ParcelReader call that
                            // takes the header. So the header and the width 4 go to checkFieldSize
                            // first, and the raw readFloat follows.
                            ParcelReader.checkFieldSize(parcel, header, 4);
                            distance = parcel.readFloat();
                            break;
                        case '\b':
                            thirdPeriod = ParcelReader.readLong(parcel, header);
                            break;
                        case '\t':
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            fifthPeriod = ParcelReader.readLong(parcel, header);
                            break;
                        case 11:
                            sixthPeriod = ParcelReader.readLong(parcel, header);
                            break;
                        case '\f':
                            firstOption = ParcelReader.readInt(parcel, header);
                            break;
                        case '\r':
                            secondOption = ParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            text = ParcelReader.createString(parcel, header);
                            break;
                        case 15:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 16:
                            workSource = (WorkSource) ParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case 17:
                            attribution = (RequestAttribution) ParcelReader.createParcelable(parcel, header, RequestAttribution.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Argument order is: mode (1); the longs from 2, 3, 8, 5 and 10; the int from 6;
                // the float from 7; the flag from 9; the long from 11; the ints from 12 and 13;
                // the text from 14; the flag from 15; and the work source (16) and attribution
                // (17) last.
                return new LocationRequest(mode, firstPeriod, secondPeriod, thirdPeriod, fourthPeriod, fifthPeriod, maxCount, distance, firstFlag, sixthPeriod, firstOption, secondOption, text, secondFlag, workSource, attribution);
            }
            // Reads a list of Location from id 1.
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // The list starts as LocationResult.I, so an object without id 1 passes that value
                // to the constructor instead of null.
                List locations = LocationResult.I;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        locations = ParcelReader.createTypedList(parcel, header, Location.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LocationResult(locations);
            }
            // Reads a list of LocationRequest (id 1) and two booleans (ids 2 and 3).
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                ArrayList requests = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        requests = ParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                    } else if (fieldId == 2) {
                        firstFlag = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondFlag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments are passed in id order. An absent id 1 leaves the list null here,
                // whereas the LocationResult branch starts from a preset list.
                return new LocationBatch(requests, firstFlag, secondFlag);
            }
            // Reads three strings, a nested FieldValues, a boolean, three longs and three
            // TaggedRecord objects.
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                FieldValues fieldValues = null;
                String thirdText = null;
                TaggedRecord firstRecord = null;
                TaggedRecord secondRecord = null;
                TaggedRecord thirdRecord = null;
                boolean flag = false;
                long firstTime = 0;
                long secondTime = 0;
                long thirdTime = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 1 has no case and is skipped. The handled ids run from 2 to 12, with
                    // TaggedRecord values at ids 8, 10 and 12 and longs at ids 5, 9 and 11.
                    switch ((char) header) {
                        case 2:
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            fieldValues = (FieldValues) ParcelReader.createParcelable(parcel, header, FieldValues.CREATOR);
                            break;
                        case 5:
                            firstTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            thirdText = ParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            firstRecord = (TaggedRecord) ParcelReader.createParcelable(parcel, header, TaggedRecord.CREATOR);
                            break;
                        case '\t':
                            secondTime = ParcelReader.readLong(parcel, header);
                            break;
                        case '\n':
                            secondRecord = (TaggedRecord) ParcelReader.createParcelable(parcel, header, TaggedRecord.CREATOR);
                            break;
                        case 11:
                            thirdTime = ParcelReader.readLong(parcel, header);
                            break;
                        case '\f':
                            thirdRecord = (TaggedRecord) ParcelReader.createParcelable(parcel, header, TaggedRecord.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 2 through 12, although the locals are declared grouped
                // by kind.
                return new CompoundRequest(firstText, secondText, fieldValues, firstTime, flag, thirdText, firstRecord, secondTime, secondRecord, thirdTime, thirdRecord);
            }
            // Reads a single Bundle from id 1 and wraps it. Any other id is skipped.
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BundleWrapper(bundle);
            }
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // This holder takes its bundle from id 2, not id 1 as in the branch above, so
                    // id 1 is skipped here and the two bundle branches are not interchangeable.
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ExtrasHolder(bundle);
            }
            // Reads a name, a nested ExtrasHolder, a label and a long into a TaggedRecord.
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String name = null;
                ExtrasHolder extrasHolder = null;
                String label = null;
                long time = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids start at 2. Id 1 and any id above 5 fall through to the skip. Id 3 is
                    // read with ExtrasHolder.CREATOR.
                    if (fieldId == 2) {
                        name = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        extrasHolder = (ExtrasHolder) ParcelReader.createParcelable(parcel, header, ExtrasHolder.CREATOR);
                    } else if (fieldId == 4) {
                        label = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        time = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 2 to 5 in order. Absent ids give null for the name, holder
                // and label, and 0 for the long.
                return new TaggedRecord(name, extrasHolder, label, time);
            }
            // Reads a label (id 1), a long (id 2) and an int (id 3).
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long time = 0;
                String label = null;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        label = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 2) {
                        time = ParcelReader.readLong(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        count = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The int from id 3 is passed first, then the long from 2 and the label from 1,
                // the reverse of id order.
                return new TimedLabel(count, time, label);
            }
            // Reads a version, a name, a timestamp, three optional numbers and two strings into a
            // FieldValues.
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long timestamp = 0;
                String name = null;
                String stringValue = null;
                // The float, double and long are boxed, so the object can hold null for an absent
                // or zero-size field, apart from a stored zero.
                Float floatValue = null;
                Double doubleValue = null;
                String origin = null;
                int version = 0;
                Long longValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            timestamp = ParcelReader.readLong(parcel, header);
                            break;
                        case 4: {
                            // Optional long. A declared size of 0 yields null; any other size goes
                            // to checkSize with width 8 before the raw readLong. For example, if
                            // id 4 appears twice, first with a value and then with size 0,
                            // longValue ends up null.
                            int size = ParcelReader.readSize(parcel, header);
                            if (size != 0) {
                                ParcelReader.checkSize(parcel, size, 8);
                                longValue = Long.valueOf(parcel.readLong());
                                break;
                            } else {
                                longValue = null;
                                break;
                            }
                        }
                        // Same pattern for the optional float, checked against width 4 before the
                        // raw readFloat.
                        case 5: {
                            int size = ParcelReader.readSize(parcel, header);
                            if (size != 0) {
                                ParcelReader.checkSize(parcel, size, 4);
                                floatValue = Float.valueOf(parcel.readFloat());
                                break;
                            } else {
                                floatValue = null;
                                break;
                            }
                        }
                        case 6:
                            stringValue = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            origin = ParcelReader.createString(parcel, header);
                            break;
                        // Same pattern for the optional double at id 8, checked against width 8
                        // before the raw readDouble.
                        case '\b': {
                            int size = ParcelReader.readSize(parcel, header);
                            if (size != 0) {
                                ParcelReader.checkSize(parcel, size, 8);
                                doubleValue = Double.valueOf(parcel.readDouble());
                                break;
                            } else {
                                doubleValue = null;
                                break;
                            }
                        }
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments are the version, name and timestamp (ids 1 to 3), then the long (4),
                // float (5), string (6), origin (7) and double (8). Each boxed value is null for
                // any id not present.
                return new FieldValues(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
            }
            // Reads thirty values under the ids listed in the switch below into a
            // ParcelableRecord.
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Not every default is zero or null. The long from id 11 starts at -2147483648,
                // which is Integer.MIN_VALUE widened to long. The strings from ids 25, 26 and 31
                // start empty rather than null. The int from id 30 starts at 100, and the booleans
                // from ids 9 and 16 start true.
                long thirdLong = -2147483648L;
                String ninthText = "";
                String tenthText = "";
                String twelfthText = "";
                int secondInt = 100;
                long firstLong = 0;
                long secondLong = 0;
                long fourthLong = 0;
                long fifthLong = 0;
                long sixthLong = 0;
                long seventhLong = 0;
                long eighthLong = 0;
                boolean firstFlag = true;
                boolean thirdFlag = true;
                boolean secondFlag = false;
                int firstInt = 0;
                boolean fourthFlag = false;
                boolean fifthFlag = false;
                int thirdInt = 0;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                String fourthText = null;
                String fifthText = null;
                String sixthText = null;
                String seventhText = null;
                Boolean optionalFlag = null;
                ArrayList<String> textList = null;
                String eighthText = null;
                String eleventhText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // This switch uses plain int labels. The handled ids are 2 to 16, 18, 19, 21
                    // to 32 and 34. Ids 1, 17, 20 and 33 have no case and are skipped.
                    switch ((char) header) {
                        case 2:
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            thirdText = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            fourthText = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            firstLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            secondLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            fifthText = ParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            thirdLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            sixthText = ParcelReader.createString(parcel, header);
                            break;
                        case 13:
                            fourthLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 14:
                            fifthLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            firstInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            thirdFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            fourthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            seventhText = ParcelReader.createString(parcel, header);
                            break;
                        case 21: {
                            // Optional boolean. Size 0 yields null; otherwise the size is checked
                            // against width 4, a raw int is read, and any non-zero value becomes
                            // true. So 0 reads as false, and 1 or -1 read as true.
                            int size = ParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                optionalFlag = null;
                                break;
                            }
                            ParcelReader.checkSize(parcel, size, 4);
                            optionalFlag = parcel.readInt() != 0;
                            break;
                        }
                        case 22:
                            sixthLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 23: {
                            int size = ParcelReader.readSize(parcel, header);
                            // The position is captured after the size is read, so it marks where
                            // the list payload begins.
                            int dataPosition = parcel.dataPosition();
                            // Size 0 means no list. There are no payload bytes to pass over, so
                            // the position is left as it is.
                            if (size == 0) {
                                textList = null;
                                break;
                            }
                            textList = parcel.createStringArrayList();
                            // Jumps to the start of the payload plus the declared size, so the
                            // next header is read at the field's end whatever
                            // createStringArrayList consumed. For example, a payload starting at
                            // 200 with size 36 puts the next read at 236.
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        }
                        case 24:
                            eighthText = ParcelReader.createString(parcel, header);
                            break;
                        case 25:
                            ninthText = ParcelReader.createString(parcel, header);
                            break;
                        case 26:
                            tenthText = ParcelReader.createString(parcel, header);
                            break;
                        case 27:
                            eleventhText = ParcelReader.createString(parcel, header);
                            break;
                        case 28:
                            fifthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            seventhLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 30:
                            secondInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            twelfthText = ParcelReader.createString(parcel, header);
                            break;
                        case 32:
                            thirdInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 34:
                            eighthLong = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Thirty arguments in ascending id order from 2 to 34. The ordinal in each local's
                // name counts fields of that kind in id order; fifthText is id 8 and sixthLong is
                // id 22, for example.
                return new ParcelableRecord(firstText, secondText, thirdText, fourthText, firstLong, secondLong, fifthText, firstFlag, secondFlag, thirdLong, sixthText, fourthLong, fifthLong, firstInt, thirdFlag, fourthFlag, seventhText, optionalFlag, sixthLong, textList, eighthText, ninthText, tenthText, eleventhText, fifthFlag, seventhLong, secondInt, twelfthText, thirdInt, eighthLong);
            }
            // Reached for every index outside 0 to 28. It reads an int version (id 1), an int code
            // (id 2) and an Intent (id 3) into an IntentEnvelope, and any of them left absent
            // keeps 0 or null.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                int version = 0;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        code = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new IntentEnvelope(version, code, intent);
            }
        }
    }

    /**
     * Allocates a null-filled array of length i whose element class is the one createFromParcel
     * returns for the same index. A negative i makes the allocation throw
     * NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Must list the same index-to-class pairs as the switch in createFromParcel. The default
        // again yields IntentEnvelope, so an out-of-range index stays consistent across both
        // methods.
        switch (this.type) {
            case 0:
                return new ConnectionResultHolder[i];
            case 1:
                return new FeatureFlag[i];
            case 2:
                return new CertCheckRequest[i];
            case 3:
                return new CertCheckStatus[i];
            case 4:
                return new CertCheckOptions[i];
            case 5:
                return new PendingCallbackRequest[i];
            case 6:
                return new LocationRequestWrapper[i];
            case 7:
                return new LocationUpdateRequest[i];
            case 8:
                return new RequestAttribution[i];
            case 9:
                return new StatusResult[i];
            case 10:
                return new ResultWithData[i];
            case 11:
                return new SettingsFlags[i];
            case 12:
                return new TimeWindow[i];
            case 13:
                return new ActivityTransitionEvent[i];
            case 14:
                return new TimedTransitionEvent[i];
            case 15:
                return new ActivityTransitionRequest[i];
            case 16:
                return new BundleList[i];
            case 17:
                return new WorkRequest[i];
            case 18:
                return new LocationAvailability[i];
            case 19:
                return new LocationRequest[i];
            case 20:
                return new LocationResult[i];
            case 21:
                return new LocationBatch[i];
            case 22:
                return new CompoundRequest[i];
            case 23:
                return new BundleWrapper[i];
            case 24:
                return new ExtrasHolder[i];
            case 25:
                return new TaggedRecord[i];
            case 26:
                return new TimedLabel[i];
            case 27:
                return new FieldValues[i];
            case 28:
                return new ParcelableRecord[i];
            default:
                return new IntentEnvelope[i];
        }
    }
}
