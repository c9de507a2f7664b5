package it.oblaza.dgtagframework

import io.moquette.BrokerConstants
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import org.json.JSONObject
import java.net.ServerSocket
import java.util.Properties
import java.util.concurrent.LinkedBlockingQueue

/** The MQTT broker the tests upload to: the served moquette, run in-process on 127.0.0.1 over TLS, keeping what is published. */
class InProcessBroker : AutoCloseable {
    /** Topic and JSON payload of each message published, in order. */
    val received = LinkedBlockingQueue<Pair<String, JSONObject>>()
    val port = ServerSocket(0).use { it.localPort }
    private val broker = Server()

    init {
        broker.startServer(MemoryConfig(Properties().apply {
            setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1")
            // TLS only, as the tag's broker: its key is the test store that the tests' JVM also trusts (pom.xml)
            setProperty(BrokerConstants.PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND)
            setProperty(BrokerConstants.SSL_PORT_PROPERTY_NAME, port.toString())
            setProperty(BrokerConstants.JKS_PATH_PROPERTY_NAME, System.getProperty("javax.net.ssl.trustStore"))
            setProperty(BrokerConstants.KEY_STORE_TYPE, "pkcs12")
            setProperty(BrokerConstants.KEY_STORE_PASSWORD_PROPERTY_NAME, "test-broker")
            setProperty(BrokerConstants.KEY_MANAGER_PASSWORD_PROPERTY_NAME, "test-broker")
            setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false")
        }), listOf(object : AbstractInterceptHandler() {
            override fun getID() = "test"
            override fun onSessionLoopError(error: Throwable) = Unit
            override fun onPublish(message: InterceptPublishMessage) {
                received += message.topicName to JSONObject(message.payload.toString(Charsets.UTF_8))
                super.onPublish(message)
            }
        }))
    }

    override fun close() = broker.stopServer()
}
