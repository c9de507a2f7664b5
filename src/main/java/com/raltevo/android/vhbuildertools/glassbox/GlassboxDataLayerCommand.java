/*
 * Remote command, registered under the name glassbox_data_layer, that forwards a JSON payload to
 * Glassbox as a custom event. onInvoke first logs the payload, or null when there is no holder. It
 * then does nothing further if the holder or its payload is null.
 */
package com.raltevo.android.vhbuildertools.glassbox;

import com.soltefen.mobile.Glassbox;
import com.raltevo.android.vhbuildertools.logging.Logger2;
import com.raltevo.android.vhbuildertools.commands.BaseRemoteCommand;
import com.raltevo.android.vhbuildertools.apiinternal.ResponseHolder;
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter;

import org.json.JSONObject;

public final class GlassboxDataLayerCommand extends BaseRemoteCommand {

    public GlassboxDataLayerCommand() {
        super("glassbox_data_layer");
    }

    @Override // com.raltevo.android.vhbuildertools.commands.BaseRemoteCommand
    public final void onInvoke(ResponseHolder responseHolder) {
        Logger2 logger = Logger2.INSTANCE;
        logger.log("GLASSBOX: ResponsePayload for webView RemoteCommand " + (responseHolder != null ? (JSONObject) responseHolder.payload : null));

        if (responseHolder != null) {
            JSONObject responsePayload = (JSONObject) responseHolder.payload;
            if (responsePayload != null) {
                try {
                    // A payload without event_name makes get throw a JSONException, which the
                    // catch below reports instead of propagating; the whole payload, event_name
                    // included, is sent as the event's attributes.
                    String event_name = responsePayload.get("event_name").toString();
                    logger.log("GLASSBOX " + event_name);
                    Glassbox.reportCustomEvent(event_name, EventBridge.jsonToMap(responsePayload));
                } catch (Exception err) {
                    ErrorReporter.INSTANCE.report(err, Logger2.AppLogger);
                }
            }
        }
    }
}
