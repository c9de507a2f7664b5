/*
 * Receives MQTT connection and publish results from the DGTag event uploader. Each callback first
 * runs the interface's default implementation and then logs. Failures are logged as
 * IllegalStateException instances passed to logException and never thrown, while successes are
 * logged as plain messages. Connection results also launch a TagLogEventAction on the stored
 * scope, handing it the tag, the error name or null, this delegate and the callback name. Publish
 * results are only logged.
 */
package com.raltevo.android.vhbuildertools.sensing;

import eu.obvavik.lsdk.api.ISensingV3;

import com.raltevo.android.vhbuildertools.logging.Logger2;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher;

import it.oblaza.dgtagframework.model.DGTag;
import it.oblaza.dgtagframework.model.DGTagMQTTCredentials;
import it.oblaza.dgtagframework.uploadevents.UTMQTTConnectionError;
import it.oblaza.dgtagframework.uploadevents.UTMQTTEventsUploaderDelegate;
import it.oblaza.dgtagframework.uploadevents.UTMQTTUploadError;

import kotlinx.coroutines.CoroutineScope;

public final class MqttUploadDelegate implements UTMQTTEventsUploaderDelegate {
    public final ISensingV3 sensing;
    public final JsonSerializer repository;
    public final CoroutineScope scope;

    public MqttUploadDelegate(ISensingV3 sensing, JsonSerializer jsonSerializer, CoroutineScope coroutine) {
        this.sensing = sensing;
        this.repository = jsonSerializer;
        this.scope = coroutine;
    }

    @Override
    public void didMQTTConnectionFailed(DGTag dgTag, UTMQTTConnectionError utmqttConnectionError) {
        UTMQTTEventsUploaderDelegate.DefaultImpls.didMQTTConnectionFailed(this, dgTag, utmqttConnectionError);
        Logger2.AppLogger.logException(new IllegalStateException("didMQTTConnectionFailed, serialNumber: " + dgTag.getSerial_number() + ", error: " + utmqttConnectionError.name()));
        // The name is taken before launching, so the coroutine gets a plain String rather than the
        // enum value itself.
        String string = utmqttConnectionError.name();
        CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (scope, continuation) -> new TagLogEventAction(dgTag, string, this, "didMQTTConnectionFailed").run(continuation));
    }

    @Override
    public void didMQTTConnectionSuccess(DGTag dgTag) {
        UTMQTTEventsUploaderDelegate.DefaultImpls.didMQTTConnectionSuccess(this, dgTag);
        Logger2.AppLogger.log("didMQTTConnectionSuccess, serialNumber: " + dgTag.getSerial_number());
        // The same launch as on the failure path, but with null in the error-name position.
        CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (scope, continuation) -> new TagLogEventAction(dgTag, null, this, "didMQTTConnectionSuccess").run(continuation));
    }

    @Override
    public void didMQTTPublishFailed(DGTag dgTag, UTMQTTUploadError utmqttUploadError, DGTagMQTTCredentials dgTagMQTTCredentials) {
        UTMQTTEventsUploaderDelegate.DefaultImpls.didMQTTPublishFailed(this, dgTag, utmqttUploadError, dgTagMQTTCredentials);
        // Unlike connection failures, publish failures start no coroutine, and the credentials
        // reach only the default implementation.
        Logger2.AppLogger.logException(new IllegalStateException("didMQTTPublishFailed, serialNumber: " + dgTag.getSerial_number() + ", error: " + utmqttUploadError.name()));
    }

    @Override
    public void didMQTTPublishSuccess(DGTag dgTag, long messageId) {
        UTMQTTEventsUploaderDelegate.DefaultImpls.didMQTTPublishSuccess(this, dgTag, messageId);
        Logger2.AppLogger.log("didMQTTPublishSuccess, serialNumber: " + dgTag.getSerial_number() + ", messageId: " + messageId);
    }
}
