/*
 * Keeps one MQTT 3 async client per broker session and passes connection and publish outcomes to a
 * weakly held delegate. The constructor and reinitialize both go through initMQTTSession, which
 * builds the broker address, registers the connected and disconnected listeners, then calls
 * connect. The delegate hears of connection results only through those listeners. reinitialize is
 * throttled by the timestamp that connect records, and it overwrites the configuration fields
 * before it tears down and rebuilds the client. upload publishes to the credentials' topic with
 * at-least-once delivery and reports the outcome asynchronously.
 */
package it.oblaza.dgtagframework.uploadevents

import com.hivemq.client.mqtt.MqttClientSslConfig
import com.hivemq.client.mqtt.MqttClientState
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.exceptions.ConnectionClosedException
import com.hivemq.client.mqtt.exceptions.ConnectionFailedException
import com.hivemq.client.mqtt.exceptions.MqttSessionExpiredException
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedContext
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedContext
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient
import com.hivemq.client.mqtt.mqtt3.Mqtt3Client
import com.hivemq.client.mqtt.mqtt3.exceptions.Mqtt3DisconnectException
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish

import io.netty.util.NetUtil

import it.oblaza.dgtagframework.helpers.debug.Log
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagMQTTCredentials

import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * Delegate and tag are weak references: once either is cleared, connection callbacks and upload do
 * nothing for the missing side.
 */
internal class UTMQTTEventsUploader(private var brokerUrl: String, private var brokerPort: Int, private var clientId: String, private var mqttCredentials: DGTagMQTTCredentials, private var delegate: WeakReference<UTMQTTEventsUploaderDelegate>? = null, private var dgTag: WeakReference<DGTag>? = null) {

    /**
     * Wall-clock time of the last connect attempt. It is zero until the constructor's first
     * connect sets it.
     */
    private var lastStartConnectionTentative = 0L
    private val minElapsedMillisBetweenConnectionsRequest = TimeUnit.SECONDS.toMillis(5L)
    private var client: Mqtt3AsyncClient? = null

    init {
        initMQTTSession()
    }

    private fun connect() {
        // The time is stamped before the null check, so the throttle window starts even when no
        // client exists.
        lastStartConnectionTentative = System.currentTimeMillis()
        client?.let {
            val password = mqttCredentials.password.toByteArray(Charsets.UTF_8)
            // A failed CONNECT is only logged here. The delegate learns of connection outcomes
            // through the listeners registered in initMQTTSession.
            it.connectWith()
                .simpleAuth().username(mqttCredentials.username).password(password).applySimpleAuth()
                .send()
                .whenComplete { _, throwable ->
                    throwable?.message?.let { message ->
                        Log.e("MQTT", message)
                    }
                }
        }
    }



    private fun initMQTTSession() {
        val clientId = this.clientId
        val brokerUrl = this.brokerUrl
        var brokerPort = this.brokerPort
        // Negative ports throw before any client is built. When called from reinitialize, the new
        // fields are already stored and the old client may already be disconnected at this point.
        if (brokerPort < 0 || brokerPort > 65535) {
            throw IllegalArgumentException("Server port must not exceed the value range of unsigned short [0, 65535], but was $brokerPort.")
        }
        // A default TLS configuration is always built and passed to the builder, so the session
        // connects over TLS.
        val sslConfig: MqttClientSslConfig? = MqttClientSslConfig.builder().build()
        val serverHost: Any = brokerUrl
        val address: InetSocketAddress
        if (serverHost is InetAddress) {
            if (brokerPort == -1) {
                brokerPort = if (sslConfig == null) 1883 else 8883
            }
            address = InetSocketAddress(serverHost, brokerPort)
        } else {
            if (brokerPort == -1) {
                brokerPort = if (sslConfig == null) 1883 else 8883
            }
            // Literal IP addresses are used as they are, host names stay unresolved
            val ipAddress = NetUtil.createByteArrayFromIpAddressString(brokerUrl)
            var resolvedAddress: InetSocketAddress? = null
            if (ipAddress != null) {
                try {
                    // getByAddress takes the parsed bytes directly, so no DNS lookup happens. If
                    // the bytes are rejected, the catch falls through to an unresolved address.
                    resolvedAddress = InetSocketAddress(InetAddress.getByAddress(ipAddress), brokerPort)
                } catch (ignored: UnknownHostException) {
                }
            }
            address = resolvedAddress ?: InetSocketAddress.createUnresolved(brokerUrl, brokerPort)
        }
        // The previous client is simply replaced here. reinitialize disconnects it first, but only
        // when it is connected or connecting.
        client = Mqtt3Client.builder()
            .identifier(clientId)
            .serverAddress(address)
            .sslConfig(sslConfig)
            .addConnectedListener { context -> onInitConnectionSuccess(context) }
            .addDisconnectedListener { context -> onInitConnectionFailure(context) }
            .buildAsync()
        connect()
    }

    private fun onInitConnectionSuccess(connectedContext: MqttClientConnectedContext) {
        dgTag?.get()?.let { dgTag ->
            delegate?.get()?.didMQTTConnectionSuccess(dgTag)
        }
    }

    private fun onInitConnectionFailure(disconnectedContext: MqttClientDisconnectedContext) {
        println("MQTT :: disconnect listener: ${disconnectedContext.cause}")
        // Failed connection attempts map to REFUSED. Closed, expired or DISCONNECT-ended sessions
        // map to CLOSED, and any other cause maps to GENERIC_ERROR.
        val error = when (disconnectedContext.cause) {
            is ConnectionFailedException -> {
                println("MQTT :: disconnect listener ConnectionFailedException: Exception that is used if a MQTT connection could not be established.")
                UTMQTTConnectionError.REFUSED
            }

            is ConnectionClosedException -> {
                println("MQTT :: disconnect listener ConnectionClosedException: Exception that is used if a MQTT connection is closed without a Disconnect message.")
                UTMQTTConnectionError.CLOSED
            }

            is MqttSessionExpiredException -> {
                println("MQTT :: disconnect listener MqttSessionExpiredException: Exception that is used if an MQTT session has expired.")
                UTMQTTConnectionError.CLOSED
            }

            is Mqtt3DisconnectException -> {
                println("MQTT :: disconnect listener Mqtt3DisconnectException: Client sent DISCONNECT")
                UTMQTTConnectionError.CLOSED
            }

            else -> {
                UTMQTTConnectionError.GENERIC_ERROR
            }
        }
        // A Mqtt3DisconnectException is still classified above but is never reported to the
        // delegate.
        if (disconnectedContext.cause !is Mqtt3DisconnectException) {
            dgTag?.get()?.let { dgTag ->
                delegate?.get()?.didMQTTConnectionFailed(dgTag, error)
            }
        }
    }

    private fun isConnectionInitializationInProgress(): Boolean {
        // Example: after a connect at 10 000 ms, a request at 13 000 ms gives 3 000, which is
        // below 5 000, so it is refused. A request at 15 000 ms gives exactly 5 000 and passes.
        val elapsedMillisBetweenTwoRequests =
            System.currentTimeMillis() - lastStartConnectionTentative
        if (elapsedMillisBetweenTwoRequests < minElapsedMillisBetweenConnectionsRequest) {
            Log.d("MQTT", "Start Mqtt connection requested too frequently")
            return true
        }
        return false
    }

    private fun onPublishResult(dgTag: DGTag,
                                eventId: Long,
                                mqtt3Publish: Mqtt3Publish?,
                                throwable: Throwable?) {
        if (throwable != null) {
            // The failure carries the credentials of the tag's own uploader, which may be null,
            // and not this instance's field.
            delegate?.get()?.didMQTTPublishFailed(dgTag,
                UTMQTTUploadError.NETWORK_ERROR,
                dgTag.uploader?.mqttCredentials)
        } else {
            delegate?.get()?.didMQTTPublishSuccess(dgTag,
                eventId)
        }
    }

    /**
     * A first connect and both reconnect states count as CONNECTING, so a session that is still
     * connecting is not started twice. A missing client counts as DISCONNECTED.
     */
    internal fun getMQTTConnectionStatus() : UTMQTTConnectionStatus {
        client?.let {
            val state = it.state
            return when (state) {
                MqttClientState.CONNECTED -> UTMQTTConnectionStatus.CONNECTED
                MqttClientState.CONNECTING -> UTMQTTConnectionStatus.CONNECTING
                MqttClientState.CONNECTING_RECONNECT -> UTMQTTConnectionStatus.CONNECTING
                MqttClientState.DISCONNECTED_RECONNECT -> UTMQTTConnectionStatus.CONNECTING
                MqttClientState.DISCONNECTED -> UTMQTTConnectionStatus.DISCONNECTED
                else -> UTMQTTConnectionStatus.CLOSED
            }
        } ?: run {
            return UTMQTTConnectionStatus.DISCONNECTED
        }
    }

    internal fun reinitialize(brokerUrl: String,
                              brokerPort: Int,
                              clientId: String,
                              mqttCredentials: DGTagMQTTCredentials,
                              delegate: WeakReference<UTMQTTEventsUploaderDelegate>? = null,
                              dgTag: WeakReference<DGTag>? = null) : Boolean {
        // Returns false without changing anything while less than five seconds have passed since
        // the last connect attempt, so the caller must retry later.
        if (isConnectionInitializationInProgress()) {
            return false
        }
        this.brokerUrl = brokerUrl
        this.brokerPort = brokerPort
        this.mqttCredentials = mqttCredentials
        this.clientId = clientId
        // Delegate and tag are swapped before the old client is disconnected. Any later callbacks
        // from the old client's listeners therefore reach the new delegate and tag.
        this.delegate = delegate
        this.dgTag = dgTag
        if (getMQTTConnectionStatus() == UTMQTTConnectionStatus.CONNECTED ||
            (getMQTTConnectionStatus() == UTMQTTConnectionStatus.CONNECTING)) {
            // The disconnect future is not awaited, and the new client is built right after it.
            client?.disconnect()
        }
        initMQTTSession()
        return true
    }

    internal fun upload(message: String, eventId: Long) : Long {
        // Every path returns 0L, so results reach the caller only through the delegate callbacks.
        dgTag?.get()?.let { dgTag ->
            client?.let { currentClient ->
                val topic = mqttCredentials.topic
                val payload = ByteBuffer.wrap(message.toByteArray(Charsets.UTF_8))
                // AT_LEAST_ONCE lets the broker receive the same event more than once. The event
                // id reaches the delegate only on success.
                currentClient.publishWith().topic(topic).payload(payload).qos(MqttQos.AT_LEAST_ONCE).send()
                    .whenComplete { publish, throwable ->
                        onPublishResult(dgTag, eventId, publish, throwable)
                    }?.let {
                        return 0L
                    }
            }
            // Reached only when no client exists. whenComplete returns a non-null future, so the
            // let above always returns first.
            delegate?.get()?.didMQTTPublishFailed(dgTag,
                UTMQTTUploadError.MISSING_CONNECTION,
                mqttCredentials)
        }
        return 0L
    }

    internal fun getMQTTCredentials(): DGTagMQTTCredentials {
        return mqttCredentials
    }

}
