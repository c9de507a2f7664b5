package it.oblaza.dgtagframework.uploadevents

import com.raltevo.android.vhbuildertools.workstore.l
import com.raltevo.android.vhbuildertools.hashtable.s
import com.raltevo.android.vhbuildertools.auth3.c
import com.raltevo.android.vhbuildertools.md.d
import com.raltevo.android.vhbuildertools.md.g
import com.raltevo.android.vhbuildertools.md.h
import com.raltevo.android.vhbuildertools.md.j
import com.raltevo.android.vhbuildertools.md.k
import com.raltevo.android.vhbuildertools.of.a
import com.raltevo.android.vhbuildertools.mqtt.connect.b
import com.raltevo.android.vhbuildertools.vd.e

import io.netty.util.NetUtil

import it.oblaza.dgtagframework.helpers.debug.Log
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagMQTTCredentials

import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * Connects as soon as it is built, and invalid settings throw from the constructor. Delegate and
 * tag are held weakly, so callbacks stop without notice once either has been collected.
 */
internal class UTMQTTEventsUploader(private var brokerUrl: String, private var brokerPort: Int, private var clientId: String, private var mqttCredentials: DGTagMQTTCredentials, private var delegate: WeakReference<UTMQTTEventsUploaderDelegate>? = null, private var dgTag: WeakReference<DGTag>? = null) {

    private var lastStartConnectionTentative = 0L
    /**
     * Throttle window that reinitialize applies: 5 s = 5000 ms, measured from the last connect()
     * start.
     */
    private val minElapsedMillisBetweenConnectionsRequest = TimeUnit.SECONDS.toMillis(5L)
    private var client: a? = null

    init {
        initMQTTSession()
    }

    private fun connect() {
        // Stamped at the start of every attempt; isConnectionInitializationInProgress measures
        // from this value.
        lastStartConnectionTentative = com.raltevo.android.vhbuildertools.x8.a.a()
        client?.let {
            val clientView = it as l
            val connectSender = b(com.raltevo.android.vhbuildertools.ff.a(clientView, 1))
            val connectBuilder = com.raltevo.android.vhbuildertools.ff.a(connectSender, 2)
            val username = mqttCredentials.username
            com.raltevo.android.vhbuildertools.jo.l.I(username, "Username")
            e.a(username, "Username")
            e.b(username, "Username")
            val mqttUsername = e(username)
            val password = mqttCredentials.password.toByteArray(Charsets.UTF_8)
            com.raltevo.android.vhbuildertools.jo.l.I(password, "Password")
            // The limit applies to UTF-8 bytes, not characters: 30000 three-byte characters make
            // 90000 bytes and are rejected.
            if (password.size > 65535) {
                throw IllegalArgumentException(com.raltevo.android.vhbuildertools.gn.a.n(StringBuilder("Password can not be encoded as binary data. Maximum length is 65535 bytes, but was "),
                    password.size, " bytes."))
            }
            val passwordBuffer = ByteBuffer.wrap(password)
            val connectRequest = connectBuilder.apply(com.raltevo.android.vhbuildertools.me.a(c(mqttUsername, passwordBuffer))) as b
            val connectMessage = com.raltevo.android.vhbuildertools.qe.a.a(connectRequest.a)
            (connectRequest.b.apply(connectMessage) as CompletableFuture<com.raltevo.android.vhbuildertools.sf.a>)
                .whenComplete { _, throwable ->
                    throwable?.message?.let { message ->
                        Log.e("MQTT", message)
                    }
                }
        }
    }



    private fun initMQTTSession() {
        val defaults = k()
        val socketConnectTimeout = defaults.b
        val mqttConnectTimeout = defaults.c
        val executorConfig = defaults.d
        val clientId = this.clientId
        com.raltevo.android.vhbuildertools.jo.l.I(clientId, "Client identifier")
        e.a(clientId, "Client identifier")
        e.b(clientId, "Client identifier")
        val identifier = com.raltevo.android.vhbuildertools.vd.a(clientId)
        val brokerUrl = this.brokerUrl
        com.raltevo.android.vhbuildertools.jo.l.G(brokerUrl, "Server host")
        var brokerPort = this.brokerPort
        // Out-of-range ports throw from the constructor or from reinitialize, after reinitialize
        // has already replaced the fields.
        if (brokerPort < 0 || brokerPort > 65535) {
            throw IllegalArgumentException(com.raltevo.android.vhbuildertools.gn.a.k("Server port must not exceed the value range of unsigned short [0, 65535], but was ",
                brokerPort, "."))
        }
        val sslConfig = g.b
        val connectedListeners = s.h()
        // Listeners must be registered before the config is built, because the config takes copies
        // of the lists.
        connectedListeners.a { context ->
            onInitConnectionSuccess(context)
        }
        val disconnectedListeners = s.h()
        disconnectedListeners.a { context ->
            onInitConnectionFailure(context)
        }
        val mqttVersion = com.raltevo.android.vhbuildertools.kf.e.MQTT_3_1_1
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
                    resolvedAddress = InetSocketAddress(InetAddress.getByAddress(ipAddress), brokerPort)
                } catch (ignored: UnknownHostException) {
                }
            }
            address = resolvedAddress ?: InetSocketAddress.createUnresolved(brokerUrl, brokerPort)
        }
        val transportConfig = h(address, null, sslConfig, socketConnectTimeout, mqttConnectTimeout)
        val emptyListeners = com.raltevo.android.vhbuildertools.jf.l.H
        val connectedListenerList = connectedListeners?.b() ?: emptyListeners
        val disconnectedListenerList = disconnectedListeners?.b() ?: emptyListeners
        val config = d(mqttVersion, identifier, transportConfig, executorConfig, connectedListenerList, disconnectedListenerList)
        client = l(com.raltevo.android.vhbuildertools.md.a(j(config)))
        connect()
    }

    private fun onInitConnectionSuccess(connectedContext: com.raltevo.android.vhbuildertools.nf.a) {
        dgTag?.get()?.let { dgTag ->
            delegate?.get()?.didMQTTConnectionSuccess(dgTag)
        }
    }

    /**
     * Maps the disconnect cause to a delegate error. Causes not matched fall back to
     * GENERIC_ERROR.
     */
    private fun onInitConnectionFailure(disconnectedContext: com.raltevo.android.vhbuildertools.nf.b) {
        println("MQTT :: disconnect listener: ${disconnectedContext.a()}")
        val error = when (disconnectedContext.a()) {
            is com.raltevo.android.vhbuildertools.mf.b -> {
                println("MQTT :: disconnect listener ConnectionFailedException: Exception that is used if a MQTT connection could not be established.")
                UTMQTTConnectionError.REFUSED
            }

            is com.raltevo.android.vhbuildertools.mf.a -> {
                println("MQTT :: disconnect listener ConnectionClosedException: Exception that is used if a MQTT connection is closed without a Disconnect message.")
                UTMQTTConnectionError.CLOSED
            }

            is com.raltevo.android.vhbuildertools.mf.d -> {
                println("MQTT :: disconnect listener MqttSessionExpiredException: Exception that is used if an MQTT session has expired.")
                UTMQTTConnectionError.CLOSED
            }

            is com.raltevo.android.vhbuildertools.pf.b -> {
                println("MQTT :: disconnect listener Mqtt3DisconnectException: Client sent DISCONNECT")
                UTMQTTConnectionError.CLOSED
            }

            else -> {
                UTMQTTConnectionError.GENERIC_ERROR
            }
        }
        // The DISCONNECT the client itself sent, as reinitialize does, is not passed to the
        // delegate as a failure.
        if (disconnectedContext.a() !is com.raltevo.android.vhbuildertools.pf.b) {
            dgTag?.get()?.let { dgTag ->
                delegate?.get()?.didMQTTConnectionFailed(dgTag, error)
            }
        }
    }

    /**
     * True within 5000 ms of the last attempt: a stamp at 10000 and a call at 13000 give 3000 <
     * 5000.
     */
    private fun isConnectionInitializationInProgress(): Boolean {
        val elapsedMillisBetweenTwoRequests =
            com.raltevo.android.vhbuildertools.x8.a.a() - lastStartConnectionTentative
        if (elapsedMillisBetweenTwoRequests < minElapsedMillisBetweenConnectionsRequest) {
            Log.d("MQTT", "Start Mqtt connection requested too frequently")
            return true
        }
        return false
    }

    /**
     * The failure report carries the tag's uploader credentials rather than this instance's field.
     * The publish result itself is not used.
     */
    private fun onPublishResult(dgTag: DGTag,
                                eventId: Long,
                                mqtt3Publish: com.raltevo.android.vhbuildertools.tf.a?,
                                throwable: Throwable?) {
        if (throwable != null) {
            delegate?.get()?.didMQTTPublishFailed(dgTag,
                UTMQTTUploadError.NETWORK_ERROR,
                dgTag.uploader?.mqttCredentials)
        } else {
            delegate?.get()?.didMQTTPublishSuccess(dgTag,
                eventId)
        }
    }

    /**
     * Both reconnect states count as CONNECTING. A missing client counts as DISCONNECTED, and any
     * other state counts as CLOSED.
     */
    internal fun getMQTTConnectionStatus() : UTMQTTConnectionStatus {
        client?.let {
            val state = ((it as l).j() as com.raltevo.android.vhbuildertools.g9.b).l()
            return when (state) {
                com.raltevo.android.vhbuildertools.kf.c.CONNECTED -> UTMQTTConnectionStatus.CONNECTED
                com.raltevo.android.vhbuildertools.kf.c.CONNECTING_RECONNECT -> UTMQTTConnectionStatus.CONNECTING
                com.raltevo.android.vhbuildertools.kf.c.DISCONNECTED_RECONNECT -> UTMQTTConnectionStatus.CONNECTING
                com.raltevo.android.vhbuildertools.kf.c.DISCONNECTED -> UTMQTTConnectionStatus.DISCONNECTED
                else -> UTMQTTConnectionStatus.CLOSED
            }
        } ?: run {
            return UTMQTTConnectionStatus.DISCONNECTED
        }
    }

    /**
     * Returns false and changes nothing inside the throttle window. Otherwise every setting is
     * replaced. An omitted delegate or tag becomes null, and that silences all callbacks.
     */
    internal fun reinitialize(brokerUrl: String,
                              brokerPort: Int,
                              clientId: String,
                              mqttCredentials: DGTagMQTTCredentials,
                              delegate: WeakReference<UTMQTTEventsUploaderDelegate>? = null,
                              dgTag: WeakReference<DGTag>? = null) : Boolean {
        if (isConnectionInitializationInProgress()) {
            return false
        }
        // Fields change before the status check, which still reads the old client.
        this.brokerUrl = brokerUrl
        this.brokerPort = brokerPort
        this.mqttCredentials = mqttCredentials
        this.clientId = clientId
        this.delegate = delegate
        this.dgTag = dgTag
        // The old client's disconnect is not waited for, so the new session starts while the old
        // one may still be closing.
        if (getMQTTConnectionStatus() == UTMQTTConnectionStatus.CONNECTED ||
            (getMQTTConnectionStatus() == UTMQTTConnectionStatus.CONNECTING)) {
            client?.let {
                val clientView = it as l
                val future = CompletableFuture<Any>()
                val clientApi = clientView.I as com.raltevo.android.vhbuildertools.md.a
                val disconnectMessage = com.raltevo.android.vhbuildertools.se.a.a
                com.raltevo.android.vhbuildertools.jo.l.H(disconnectMessage, com.raltevo.android.vhbuildertools.re.a::class.java,
                    "Disconnect")
                val config = clientApi.a.a
                val disconnectSource = com.raltevo.android.vhbuildertools.ae.a(0, config, disconnectMessage)
                val scheduler = config.J.b ?: throw NullPointerException("scheduler is null")
                val scheduledDisconnect = com.raltevo.android.vhbuildertools.ae.a(1, disconnectSource, scheduler)
                com.raltevo.android.vhbuildertools.hf.b(scheduledDisconnect)
                    .whenComplete(com.raltevo.android.vhbuildertools.ff.b(future, 0))
            }
        }
        // Replaces the client and calls connect(), which restarts the throttle window.
        initMQTTSession()
        return true
    }

    /**
     * Always returns 0L, and outcomes arrive through the delegate. Without a tag nothing is
     * reported. Without a client the failure is MISSING_CONNECTION.
     */
    internal fun upload(message: String, eventId: Long) : Long {
        dgTag?.get()?.let { dgTag ->
            client?.let { currentClient ->
                val publisher = com.raltevo.android.vhbuildertools.ff.a(currentClient as l, 0)
                val topic = mqttCredentials.topic
                com.raltevo.android.vhbuildertools.jo.l.G(topic, "Topic")
                e.a(topic, "Topic")
                e.b(topic, "Topic")
                // MQTT forbids wildcards in a publish topic. They throw here instead of being
                // reported to the delegate.
                val multiLevelWildcardIndex = topic.indexOf('#')
                if (multiLevelWildcardIndex != -1) {
                    throw IllegalArgumentException("Topic [$topic] must not contain multi level wildcard (#), found at index $multiLevelWildcardIndex.")
                }
                val singleLevelWildcardIndex = topic.indexOf('+')
                if (singleLevelWildcardIndex != -1) {
                    throw IllegalArgumentException("Topic [$topic] must not contain single level wildcard (+), found at index $singleLevelWildcardIndex.")
                }
                val topicName = com.raltevo.android.vhbuildertools.vd.b(topic)
                val payload = ByteBuffer.wrap(message.toByteArray(Charsets.UTF_8))
                // With at least once delivery, the same eventId can be delivered more than once.
                val qos = com.raltevo.android.vhbuildertools.lf.a.AT_LEAST_ONCE
                com.raltevo.android.vhbuildertools.jo.l.I(qos, "QoS")
                (publisher.apply(com.raltevo.android.vhbuildertools.ve.a(com.raltevo.android.vhbuildertools.ue.a(topicName,
                    payload, qos, false, Long.MAX_VALUE, null, null, null, null,
                    com.raltevo.android.vhbuildertools.vd.c.c))) as CompletableFuture<com.raltevo.android.vhbuildertools.tf.a>)
                    .whenComplete { publish, throwable ->
                        onPublishResult(dgTag, eventId, publish, throwable)
                    }?.let {
                        // Leaves early so the MISSING_CONNECTION report below only runs when no
                        // client exists.
                        return 0L
                    }
            }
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
