/*
 * Returns fixed sample anomaly data through the AnomalyApi interface without any network access.
 * Every method ignores its Continuation and returns a finished LsdkResult.Success at once, so
 * callers never suspend. Only getAnomalies keeps state, through the public callCount counter.
 */
package com.raltevo.android.vhbuildertools.anomalies2;

import com.raltevo.android.vhbuildertools.api.AnomalyApi;
import eu.obvavik.lsdk.api.LsdkResult;
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.Anomalies;
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomaliesModel;
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.Anomaly;
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyLive;
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyTop3Model;
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.ResolveAnomaly;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class FakeAnomalySource implements AnomalyApi {
    /**
     * Starts at 1, so getAnomalies returns the empty list until something sets this to 0; a call
     * made at 0 returns one entry and raises the counter back to 1.
     */
    public int callCount = 1;


    public FakeAnomalySource() {

    }

    @Override
    public final Object getAnomaly(String uuid, Continuation continuation) {

        // The uuid is not used; the list always holds three identical entries.
        List<AnomalyTop3Model> anomaliesList = CollectionsKt.listOf(
                new AnomalyTop3Model("Il tuo telefono", "3/04/2024", "Permission status fail"),
                new AnomalyTop3Model("Il tuo telefono", "3/04/2024", "Permission status fail"),
                new AnomalyTop3Model("Il tuo telefono", "3/04/2024", "Permission status fail")
        );

        return new LsdkResult.Success<>(anomaliesList);
    }

    @Override
    public final Object getAnomalies(Continuation continuation) {
        // Trace: with callCount at 0, this returns the single battery entry and sets callCount to
        // 1; the next call, and every call after it, sees 1 and gets an empty list.
        if (callCount == 0) {
            callCount++;
            List<AnomalyLive> anomaliesList = CollectionsKt.listOf(
                    new AnomalyLive("Utilizzo batteria", "Il tuo smartphone richiede configurazioni aggiuntive.", "WHITELIST_CUSTOM")
            );
            return new LsdkResult.Success<>(anomaliesList);
        } else {
            return new LsdkResult.Success<>(CollectionsKt.emptyList());
        }
    }

    @Override
    public final Object deleteAnomaly(String uuid, Continuation continuation) {
        // The uuid is ignored; the caller's own group holds one anomaly whose second and third
        // fields are empty strings.
        Anomalies anomaliesFromMe = new Anomalies(
                CollectionsKt.listOf(new Anomaly("26/03/2024","","","Custom message based on the anomaly type and value")),

                "+390123456789"
        );

        // Two groups from others, one with three dated anomalies and one with none, so the model
        // covers both a filled group and an empty one.
        List<Anomalies> anomaliesFromOthers = CollectionsKt.listOf(
                new Anomalies(
                        CollectionsKt.listOf(
                                new Anomaly("24/03/2024","","","Custom message based on the anomaly type and value"),
                                new Anomaly("25/03/2024","","","Custom message based on the anomaly type and value"),
                                new Anomaly("27/03/2024","","","Custom message based on the anomaly type and value")
                        ),

                        "+39******567"
                ),
                new Anomalies(
                        CollectionsKt.emptyList(),
                        "+39******123"
                )
        );

        AnomaliesModel anomaliesModel = new AnomaliesModel(anomaliesFromOthers, anomaliesFromMe);


        return new LsdkResult.Success<>(anomaliesModel);
    }

    @Override
    public final Object resolveAnomaly(ResolveAnomaly response, Continuation continuation) {
        // The response is ignored and a Success carrying no value is returned.
        return LsdkResult.Companion.Success();
    }
}
