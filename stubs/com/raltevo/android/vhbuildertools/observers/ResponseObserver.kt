/*
 * Plain stand-in for the HiveMQ client's disconnect completable (served hivemq-mqtt-client, but its flow is set
 * up inside the client): the flow the outcome of a user's disconnect is emitted to.
 */
package com.raltevo.android.vhbuildertools.observers

import com.hivemq.client.internal.rx.CompletableFlow

class ResponseObserver(val emitter: CompletableFlow)
