/*
 * Runs one of many unrelated jobs on whatever thread executes it, with the job picked by taskId
 * inside run(). The jobs include handing a typeface to animation specs, passing a Callable's
 * result back through a Handler, registering download extensions, sending HTTPS requests,
 * replaying lifecycle callbacks, querying the install referrer, storing and rewriting measurement
 * events, fetching the app instance id, and spacing out crash-report sends. The three untyped
 * fields carry each job's inputs, and every branch casts them to the types it expects, so the
 * constructor used must put the right object in the right field for that taskId. Some branches
 * feed others; for example, task 2 posts a new task 1 to a Handler.
 */
package com.raltevo.android.vhbuildertools.task

import android.app.job.JobParameters
import android.content.ContentValues
import android.database.sqlite.SQLiteException
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.raltevo.android.vhbuildertools.action.IntegerAction
import com.raltevo.android.vhbuildertools.animation.AnimationSpecs
import com.raltevo.android.vhbuildertools.callback.ResultConsumer
import com.raltevo.android.vhbuildertools.common.Checks
import com.raltevo.android.vhbuildertools.common.CrashReport
import com.raltevo.android.vhbuildertools.da.k
import com.raltevo.android.vhbuildertools.device.DeviceInfo
import com.raltevo.android.vhbuildertools.download.DownloadBatch
import com.raltevo.android.vhbuildertools.download.DownloadExecutor
import com.raltevo.android.vhbuildertools.download.ExtensionRegistration
import com.raltevo.android.vhbuildertools.font.FontCallbackHolder
import com.raltevo.android.vhbuildertools.functions.FunctionInvoker
import com.raltevo.android.vhbuildertools.composables.HashCombiner
import com.raltevo.android.vhbuildertools.iteration.KeyIterator
import com.raltevo.android.vhbuildertools.job.JobServiceHelper
import com.raltevo.android.vhbuildertools.lambda2.LineAppender
import com.raltevo.android.vhbuildertools.apiinternal.ActivityFragment
import com.raltevo.android.vhbuildertools.lifecycle.CallbackHostFragment
import com.raltevo.android.vhbuildertools.measurement.CompoundRequest
import com.raltevo.android.vhbuildertools.measurement.EventProcessor
import com.raltevo.android.vhbuildertools.measurement.ExtrasHolder
import com.raltevo.android.vhbuildertools.measurement.FieldValues
import com.raltevo.android.vhbuildertools.measurement.MeasurementController
import com.raltevo.android.vhbuildertools.measurement.MeasurementEngine
import com.raltevo.android.vhbuildertools.measurement.MeasurementLogger
import com.raltevo.android.vhbuildertools.measurement.MeasurementService
import com.raltevo.android.vhbuildertools.measurement.ParcelableRecord
import com.raltevo.android.vhbuildertools.measurement.ReferrerRequest
import com.raltevo.android.vhbuildertools.measurement.ServiceConnector
import com.raltevo.android.vhbuildertools.measurement.TaggedRecord
import com.raltevo.android.vhbuildertools.measurement.UploadJobHost
import com.raltevo.android.vhbuildertools.naming.ComposeErrors
import com.raltevo.android.vhbuildertools.network.AnalyticsLog
import com.raltevo.android.vhbuildertools.network.HttpConnection
import com.raltevo.android.vhbuildertools.network.HttpMethod
import com.raltevo.android.vhbuildertools.network.HttpResponse
import com.raltevo.android.vhbuildertools.network.NetworkService
import com.raltevo.android.vhbuildertools.network.ResponseCallback
import com.raltevo.android.vhbuildertools.network.ServiceProvider
import com.raltevo.android.vhbuildertools.parcel.ParcelReader
import com.raltevo.android.vhbuildertools.protocol.EesEvaluator
import com.raltevo.android.vhbuildertools.protocol.EvaluationException
import com.raltevo.android.vhbuildertools.protocol.EventParams
import com.raltevo.android.vhbuildertools.protocol.Param
import com.raltevo.android.vhbuildertools.protocol.ParcelHelper
import com.raltevo.android.vhbuildertools.protocol.ReferrerService
import com.raltevo.android.vhbuildertools.protocol.ReferrerServiceProxy
import com.raltevo.android.vhbuildertools.protocol.ScriptEvent
import com.raltevo.android.vhbuildertools.protocol.StringResultListener
import com.raltevo.android.vhbuildertools.reports.ReportQueue
import com.raltevo.android.vhbuildertools.request.NetworkRequest
import com.raltevo.android.vhbuildertools.tracking.PendingCounter
import com.raltevo.android.vhbuildertools.viewhost.ViewOwner
import com.raltevo.android.vhbuildertools.work.WorkItem
import com.raltevo.android.vhbuildertools.work.WorkerRunner
import com.google.android.gms.common.api.internal.LifecycleCallback
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function1

// Runnable whose work is selected by taskId; the three fields hold that task's inputs.
class TaskRunnable : Runnable {
    /**
     * Picks which branch of run() executes. It is a var, so its value when run() is called is the
     * one that counts, not the one given at construction.
     */
    @JvmField
    var taskId: Int
    /**
     * The three input slots are typed Any?. Their meaning depends entirely on taskId, and a branch
     * that casts a slot to the wrong type fails with an exception when run() executes, not when
     * the object is built.
     */
    @JvmField
    val context: Any?
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(context: Any?, target: Any?, argument: Any?, taskId: Int) {
        // Stores the slots in the order context, target, argument. For example, the task 21
        // constructor passes (queue, report, completion), which becomes context = queue, target =
        // report, argument = completion, exactly the layout delayReportSend reads.
        this.taskId = taskId
        this.context = context
        this.target = target
        this.argument = argument
    }

    // Same fields in another argument order; the last argument only selects this overload
    constructor(target: Any?, argument: Any?, context: Any?, taskId: Int, unused: Int) {
        // Here the order is target, argument, context. The trailing Int is never stored and only
        // keeps this signature apart from the primary constructor.
        this.taskId = taskId
        this.target = target
        this.argument = argument
        this.context = context
    }

    // taskId == 3
    constructor(runner: WorkerRunner, item: WorkItem, action: IntegerAction) {
        // Places the runner in target, the item in argument and the action in context, matching
        // the casts in the taskId 3 branch of run().
        this.taskId = 3
        target = runner
        argument = item
        context = action
    }

    // taskId == 21
    constructor(queue: ReportQueue, report: CrashReport, completion: k) : this(queue, report, completion, 21)

    /**
     * Task 18: tells the upload job host that the job described by the stored JobParameters is
     * finished. It needs target to be a JobServiceHelper whose service is an UploadJobHost,
     * argument to be the logger and context to be the parameters.
     */
    private fun finishLastUploadJob() {
        val helper = target as JobServiceHelper
        val logger = argument as MeasurementLogger
        val parameters = context as JobParameters
        // The verbose line is written before finishJob, so it appears even if finishing the job
        // throws.
        logger.verbose.log("AppMeasurementJobService processed last upload request.")
        (helper.service as UploadJobHost).finishJob(parameters)
    }

    /**
     * Task 21: sends the report first, resets the queue's shared counter to zero, then blocks the
     * current thread for a backoff delay. Whatever follows on this thread therefore waits until
     * the delay has passed.
     */
    private fun delayReportSend() {
        val queue = context as ReportQueue
        val report = target as CrashReport?
        queue.sendReport(
            report,
            argument as k?
        )
        (queue.state.counter as AtomicInteger).set(0)

        // Exponential backoff calculation, capped at one hour
        val baseDelay = 60000.0 / queue.ratePerMinute
        // The exponent comes from the queue's own state, so the delay grows as that value grows.
        // For example, ratePerMinute 4 gives a base delay of 15000 ms; with base 2 and exponent 3
        // the product is 8 * 15000 = 120000 ms.
        val exponent = queue.exponent().toDouble()
        // The 3.6E6 ms ceiling caps the delay. Continuing the example, 120000 ms stays under the
        // cap, while exponent 10 would give 15360000 ms and be reduced to 3600000 ms.
        val delay = Math.min(3.6E6, Math.pow(queue.base, exponent) * baseDelay)

        // The message shows seconds with two decimals in Locale.US, so 120000 ms reads "120.00 s".
        // The report must be non-null here, because of the !! on its identifier.
        val message = "Delay for: " + String.format(Locale.US, "%.2f", (delay / 1000.0)) +
                " s for report: " +
                report!!.identifier

        // Level 3 is Log.DEBUG, so the message is only written when debug logging is enabled for
        // this tag. The delay is computed and applied either way.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }

        // An interrupt ends the wait early; the catch swallows it and the method returns normally.
        try {
            Thread.sleep(delay.toLong())
        } catch (e: InterruptedException) {
            // ignored
        }
    }

    private fun releaseAndFail() {
        val counter = argument as PendingCounter?
        HashCombiner.hash(target)
        counter!!.pending--
        throw NullPointerException()
    }

    /**
     * Dispatches on taskId. Exceptions that a branch does not catch itself pass on to whoever
     * calls run(), for example an Executor or a Handler.
     */
    override fun run() {
        when (taskId) {

            // taskId == 0
            0 -> {
                // Task 0: hands the typeface to the holder's animation specs. If the holder has no
                // specs, nothing happens; a null typeface is still passed through.
                val holder = target as FontCallbackHolder
                val typeface = argument as Typeface?
                val specs = holder.specs as AnimationSpecs?
                specs?.applyTypeface(typeface)
            }

            // taskId == 1
            1 -> {
                (target as ResultConsumer)
                    .accept(argument)
            }

            // taskId == 2
            2 -> {
                // Task 2: runs the Callable on the current thread. Any Exception it throws is
                // swallowed, and result stays null.
                var result: Any? = null
                try {
                    result = (target as Callable<*>).call()
                } catch (e: Exception) {
                    // remains null
                }
                // Posts a follow-up task 1 built as TaskRunnable(this, consumer, result, 1), which
                // sets context = this, target = consumer and argument = result. The consumer's
                // accept(result) therefore runs on the Handler's thread, receiving null if the
                // call failed.
                val consumer = argument as ResultConsumer?
                (context as Handler).post(TaskRunnable(this, consumer, result, 1))
            }

            // taskId == 3
            3 -> {
                (target as WorkerRunner)
                    .process(
                        argument as WorkItem?,
                        context as IntegerAction?
                    )
            }

            // taskId == 4
            4 -> {
                // Task 4: extensions are keyed by the class's fully qualified name, so a second
                // request for the same class takes the first branch instead of registering again.
                val type = argument as Class<*>
                val name = type.name
                val executor = target as DownloadExecutor
                // The class is already registered, so the optional function is wrapped and run
                // through the executor. A null function makes this a no-op.
                if (executor.extensions.containsKey(name)) {
                    val function = context as Function1<*, *>?
                    if (function != null) {
                        executor.execute(FunctionInvoker(function, 9))
                    }
                } else {
                    // Before the executor has started, the new type is also queued in
                    // pendingTypes. Once it has started, only the registration map is updated.
                    if (!executor.started) {
                        executor.pendingTypes.add(type)
                    }
                    // The registration is stored under the class name, so later requests for the
                    // same class take the branch above.
                    val registration = ExtensionRegistration(type, LineAppender(this, 13))
                    val extensions = executor.extensions
                    extensions[name] = registration
                }
            }

            // taskId == 5
            5 -> {
                // Task 5: calls the function with the DownloadBatch held in context. A null
                // function does nothing, while a null batch is passed on as null.
                @Suppress("UNCHECKED_CAST")
                val function = target as Function1<DownloadBatch?, Unit>?
                if (function != null) {
                    function.invoke(context as DownloadBatch?)
                }
            }

            // taskId == 6
            6 -> {
                // Task 6: response stays null unless a connection opens and send returns. That
                // null is what the callback receives on every failure path.
                var response: HttpResponse? = null

                context as NetworkService
                val request = target as NetworkRequest
                val mode = NetworkService.mode

                val requestUrl = request.url as String?
                if (requestUrl != null && requestUrl.contains("https")) {
                    // Device headers go in first, and the request's own headers are added
                    // afterwards with putAll. A request that sets its own User-Agent or
                    // Accept-Language therefore overrides the device values.
                    val headers = HashMap<String, String>()
                    val deviceInfoService = ServiceProvider.shared.deviceInfoService()
                    if (deviceInfoService != null) {
                        val deviceInfo = deviceInfoService as DeviceInfo
                        val userAgent = deviceInfo.userAgent()
                        // Blank or whitespace-only values are skipped, so "  " never becomes a
                        // header. When the device info service is absent, no device headers are
                        // added.
                        if (userAgent != null && userAgent.trim { it <= ' ' }.isNotEmpty()) {
                            headers["User-Agent"] = userAgent
                        }
                        val language = deviceInfo.languageTag()
                        if (language != null && language.trim { it <= ' ' }.isNotEmpty()) {
                            headers["Accept-Language"] = language
                        }
                    }
                    @Suppress("UNCHECKED_CAST")
                    val extraHeaders = request.headers as Map<String, String>?
                    if (extraHeaders != null) {
                        headers.putAll(extraHeaders)
                    }
                    try {
                        val url = URL(request.url as String)
                        val protocol = url.protocol
                        if (protocol != null && "https".equals(protocol, ignoreCase = true)) {
                            try {
                                val connection = HttpConnection(url)
                                // If open() returns false, no headers, timeouts or body are
                                // applied and response stays null.
                                if (connection.open(request.method as HttpMethod?)) {
                                    connection.setHeaders(headers)
                                    // Both timeouts are multiplied by 1000 before being handed to
                                    // the connection. For example, a connectTimeout of 30 becomes
                                    // 30000.
                                    connection.setConnectTimeout(request.connectTimeout * 1000)
                                    connection.setReadTimeout(request.readTimeout * 1000)
                                    // The body may be null; it is passed to send unchanged.
                                    response = connection.send(request.body as ByteArray?)
                                }
                            } catch (e: IOException) {
                                // Connection failures are logged with the URL and the exception's
                                // localized message, falling back to its plain message. Execution
                                // continues, so the callback still runs with a null response.
                                AnalyticsLog.log(
                                    "Services",
                                    "r",
                                    String.format(
                                        "Could not create a connection to URL (%s) [%s]",
                                        request.url as String?,
                                        e.localizedMessage ?: e.message
                                    )
                                )
                            } catch (e: SecurityException) {
                                AnalyticsLog.log(
                                    "Services",
                                    "r",
                                    String.format(
                                        "Could not create a connection to URL (%s) [%s]",
                                        request.url as String?,
                                        e.localizedMessage ?: e.message
                                    )
                                )
                            }
                        }
                    } catch (e: MalformedURLException) {
                        AnalyticsLog.log(
                            "Services",
                            "r",
                            String.format(
                                "Could not connect, invalid URL (%s) [%s]!!",
                                request.url as String?,
                                e
                            )
                        )
                    }
                } else {
                    AnalyticsLog.log(
                        "Services",
                        "r",
                        String.format(
                            "Invalid URL (%s), only HTTPS protocol is supported",
                            request.url as String?
                        )
                    )
                }

                // When a callback is set it receives the response, possibly null, and it becomes
                // responsible for closing it. Without a callback, any response obtained is closed
                // here so it is not left open.
                val callback = argument as ResponseCallback?
                if (callback != null) {
                    callback.onResponse(response)
                } else if (response != null) {
                    response.close()
                }
            }

            // taskId == 7
            7 -> {
                context as ActivityFragment
            }

            // taskId == 8
            8 -> {
                // Task 8: replays lifecycle callbacks on the stored LifecycleCallback, up to the
                // state the fragment has reached. Each higher state adds one more call, in a fixed
                // order.
                val fragment = context as CallbackHostFragment
                val state = fragment.state
                val lifecycleTarget = target
                // A state above 0 triggers c() with the saved Bundle stored under the key held in
                // argument. If the fragment has no saved state, c() receives null.
                if (state > 0) {
                    val callback = lifecycleTarget as LifecycleCallback
                    val savedState = fragment.savedState
                    var bundle: Bundle? = null
                    if (savedState != null) {
                        bundle = savedState.getBundle(argument as String?)
                    }
                    callback.c(bundle)
                }
                // fragment.state is read again for each threshold instead of using the earlier
                // local. The checks are cumulative, so state 3 yields c(), f() and d() in that
                // order.
                if (fragment.state >= 2) (lifecycleTarget as LifecycleCallback).f()
                if (fragment.state >= 3) (lifecycleTarget as LifecycleCallback).d()
                if (fragment.state >= 4) (lifecycleTarget as LifecycleCallback).g()
                if (fragment.state >= 5) lifecycleTarget as LifecycleCallback
            }

            // taskId == 9
            9 -> {
                // Task 9: asks the install referrer service about the package named in the
                // request. It must run on the measurement worker thread, which checkOnWorkerThread
                // enforces.
                val request = context as ReferrerRequest
                val fetcher = request.fetcher
                val packageName = request.packageName
                val referrerService = target as ReferrerService?

                val controller = fetcher.controller
                val scheduler = controller.scheduler
                MeasurementController.ensureInitialized(scheduler)
                scheduler.checkOnWorkerThread()
                val logger = controller.logger

                // A null service skips the query entirely and only logs a warning.
                if (referrerService != null) {
                    // The request is a Bundle with the single key "package_name". It is written
                    // into the proxy's outgoing data before the transact call.
                    val params = Bundle()
                    params.putString("package_name", packageName)
                    try {
                        val proxy = referrerService as ReferrerServiceProxy
                        val data = proxy.obtainRequest()
                        ParcelHelper.write(data, params)
                        // The reply is read back as a Bundle and then recycled, so it must not be
                        // used after this point.
                        val reply = proxy.transact(data, 1)
                        val result = ParcelHelper.read(reply, Bundle.CREATOR) as Bundle?
                        reply.recycle()
                        // A null Bundle in the reply is logged as an error; any non-null Bundle
                        // gets no further handling here.
                        if (result == null) {
                            MeasurementController.ensureInitialized(logger)
                            logger.error.log("Install Referrer Service returned a null response")
                        }
                    } catch (e: Exception) {
                        MeasurementController.ensureInitialized(logger)
                        val message = e.message
                        logger.error.logValue(message, "Exception occurred while retrieving the Install Referrer")
                    }
                } else {
                    MeasurementController.ensureInitialized(logger)
                    logger.warning.log("Attempting to use Install Referrer Service while it is not initialized")
                }
                val finalScheduler = fetcher.controller.scheduler
                MeasurementController.ensureInitialized(finalScheduler)
                finalScheduler.checkOnWorkerThread()
                throw IllegalStateException("Unexpected call on client side")
            }

            // taskId == 10
            10 -> {
                // Task 10: stores default event parameters for an app. It requires the event store
                // to be ready, the worker thread and a non-empty appId.
                val service = target as MeasurementService
                val appId = argument as String?
                val parameters = context as Bundle?
                val store = service.engine.eventStore
                MeasurementEngine.ensureComponent(store)
                store.checkOnWorkerThread()
                store.checkInitialized()
                val controller = store.controller as MeasurementController
                Checks.notEmpty(appId)
                Checks.notEmpty("dep")
                TextUtils.isEmpty("")

                val params: ExtrasHolder

                // Null or empty parameters become an empty holder. An empty parameter set is still
                // encoded and saved below.
                if (parameters == null || parameters.isEmpty) {
                    params = ExtrasHolder(Bundle())
                } else {
                    // The loop works on a copy, so removing keys and rewriting values never
                    // touches the caller's Bundle.
                    val copy = Bundle(parameters)
                    val iterator = copy.keySet().iterator()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        // A null key is logged and removed through the iterator, which is the way
                        // to delete during this iteration.
                        if (key == null) {
                            val logger = controller.logger
                            MeasurementController.ensureInitialized(logger)
                            logger.error.log("Param name can't be null")
                            iterator.remove()
                        } else {
                            val utils = controller.utils
                            MeasurementController.ensureCreated(utils)
                            // Each value is normalized for its key. A null result means the value
                            // cannot be stored, so the key is dropped with a warning.
                            val value = utils.normalizeParamValue(copy.get(key), key)
                            if (value == null) {
                                val logger = controller.logger
                                MeasurementController.ensureInitialized(logger)
                                val paramName = controller.formatter.formatParamName(key)
                                logger.warning.logValue(paramName, "Param value can't be null")
                                iterator.remove()
                            } else {
                                val paramUtils = controller.utils
                                MeasurementController.ensureCreated(paramUtils)
                                // Values that survive normalization are written back into the copy
                                // under the same key, replacing the original value.
                                paramUtils.putParam(copy, key, value)
                            }
                        }
                    }
                    params = ExtrasHolder(copy)
                }

                val processor = store.processor()
                // The builder's timestamp is set to 0 before any params are added; the event only
                // carries the parameter list.
                val builder = EventParams.newBuilder()
                builder.copyOnWrite()
                EventParams.setTimestamp(0L, builder.instance as EventParams)

                // Every key left in the cleaned holder becomes one Param. The processor sets its
                // value, and Checks.notNull rejects any value that is missing at this stage.
                val keys = KeyIterator(params)
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    val param = Param.newBuilder()
                    param.setName(key)
                    val value: Any? = params.bundle.get(key)
                    Checks.notNull(value)
                    processor.setParamValue(param, value)
                    builder.addParam(param)
                }

                // The finished message is serialized to bytes, and its size is logged together
                // with the formatted appId.
                val data = (builder.build() as EventParams).toByteArray()
                val logger = store.logger()
                val formattedAppId = store.formatter().formatAppId(appId)
                val size = data.size
                logger.verbose.logValues("Saving default event parameters, appId, data size", formattedAppId, size)

                val values = ContentValues()
                values.put("app_id", appId)
                values.put("parameters", data)
                try {
                    val db = store.writableDatabase()
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting
                    // row is replaced rather than causing a failure. A return value of -1 still
                    // means the insert failed and is logged.
                    if (db.insertWithOnConflict(
                            "default_event_params",
                            null,
                            values,
                            5
                        ) == -1L
                    ) {
                        store.logger().error.logValue(
                            MeasurementLogger.safeId(appId),
                            "Failed to insert default event parameters (got -1). appId"
                        )
                    }
                } catch (e: SQLiteException) {
                    // Database errors are logged with a safe form of the appId and are not
                    // rethrown.
                    val errorLogger = store.logger()
                    val safeAppId = MeasurementLogger.safeId(appId)
                    errorLogger.error.logValues("Error storing default event parameters. appId", safeAppId, e)
                }
            }

            // taskId == 11
            11 -> {
                // Task 11: a conditional property whose value is null is deleted; any other value
                // is saved. Both use the same metadata.
                val service = context as MeasurementService
                service.engine.ensureReady()
                val conditional = target as CompoundRequest
                val value = conditional.property.getValue()
                val metadata = argument as ParcelableRecord?
                if (value == null) {
                    service.engine.deleteConditionalProperty(conditional, metadata)
                } else {
                    service.engine.saveConditionalProperty(conditional, metadata)
                }
            }

            // taskId == 12
            12 -> {
                // Task 12: once the engine is ready, passes the tagged record and the string in
                // argument to processEvent.
                val service = context as MeasurementService
                service.engine.ensureReady()
                service.engine.processEvent(
                    target as TaggedRecord?,
                    argument as String?
                )
            }

            // taskId == 13
            13 -> {
                // Task 13: dispatches a measurement event, optionally renaming it and then running
                // it through a per-package rule evaluator.
                val service = context as MeasurementService
                var event = target as TaggedRecord
                val filtered: Int
                // Only "_cmp" events with a non-empty params Bundle are checked. They are filtered
                // when their "_cis" value is exactly "referrer broadcast" or "referrer API".
                if ("_cmp" == event.name) {
                    val params = event.params
                    if (params == null || params.bundle.size() == 0) {
                        filtered = 0
                    } else {
                        val source = params.getString("_cis")
                        filtered = if ("referrer broadcast" == source || "referrer API" == source) 1 else 0
                    }
                } else {
                    filtered = 0
                }
                if (filtered != 0) {
                    val logger = service.engine.logger()
                    val description = event.toString()
                    logger.debug.logValue(description, "Event has been filtered ")
                    // A filtered event is rebuilt as "_cmpx" with the same params, origin and
                    // timestamp. For example, "_cmp" with "_cis" = "referrer API" becomes "_cmpx".
                    event = TaggedRecord("_cmpx", event.params, event.origin, event.timestamp)
                }

                val eventName = event.name
                val metadata = argument as ParcelableRecord
                val engine = service.engine

                // EES configuration store
                val configStore = engine.configStore
                // event processor
                val processor = engine.processor

                MeasurementEngine.ensureComponent(configStore)
                // Without a configuration for the package, the event is dispatched unchanged and
                // evaluation is skipped.
                if (!configStore.hasEesConfig(metadata.packageName)) {
                    service.dispatchEvent(event, metadata)
                } else {
                    val channel = engine.logger().verbose
                    val packageName = metadata.packageName
                    channel.logValue(packageName, "EES config found for")

                    val store = engine.configStore
                    MeasurementEngine.ensureComponent(store)
                    var evaluator: EesEvaluator? = null
                    // An empty package name skips the lookup, leaving evaluator null, which leads
                    // to the not-loaded path below.
                    if (!TextUtils.isEmpty(packageName)) {
                        evaluator = store.evaluators.lookup(packageName) as EesEvaluator?
                    }

                    if (evaluator == null) {
                        engine.logger().verbose.logValue(packageName, "EES not loaded for")
                        service.dispatchEvent(event, metadata)
                    } else {
                        var applied = false
                        try {
                            MeasurementEngine.ensureComponent(processor)
                            // The params are converted to a map, and the event name may be
                            // replaced by its alias before evaluation. eventName keeps the name
                            // used for logging.
                            val map = EventProcessor.toMap(event.params.toBundle(), true)

                            // Replace event name if it is mapped
                            val mappedName = ParcelReader.mapName(
                                eventName,
                                ComposeErrors.aliases,
                                ComposeErrors.names
                            )

                            // If the name has no mapping, the original name is used.
                            val name = mappedName ?: eventName
                            // An EvaluationException leaves applied false, so the event falls
                            // through to the unchanged dispatch below.
                            applied = evaluator.evaluate(
                                ScriptEvent(
                                    event.timestamp,
                                    name,
                                    map
                                )
                            )
                        } catch (e: EvaluationException) {
                            engine.logger().error.logValues("EES error. appId, eventName", metadata.appId, eventName)
                        }
                        // When evaluation did not apply, the original event is dispatched exactly
                        // once.
                        if (!applied) {
                            engine.logger().verbose.logValue(eventName, "EES was not applied to event")
                            service.dispatchEvent(event, metadata)
                        } else {
                            val state = evaluator.state
                            // An event counts as edited when the evaluator's current event differs
                            // from its original. In that case the rewritten event is dispatched
                            // instead of the input.
                            val edited = !(state.current as ScriptEvent).equals(state.original as ScriptEvent)
                            val result = evaluator.state
                            if (edited) {
                                engine.logger().verbose.logValue(eventName, "EES edited event")
                                MeasurementEngine.ensureComponent(processor)
                                service.dispatchEvent(
                                    EventProcessor.toEvent(result.current as ScriptEvent),
                                    metadata
                                )
                            } else {
                                service.dispatchEvent(event, metadata)
                            }

                            // Events the evaluator created are dispatched after the main event,
                            // each one separately, in list order.
                            val list = evaluator.state.created as List<*>
                            if (!list.isEmpty()) {
                                @Suppress("UNCHECKED_CAST")
                                val createdEvents = result.created as List<ScriptEvent>
                                for (created in createdEvents) {
                                    val logger = engine.logger()
                                    val createdName = created.name
                                    logger.verbose.logValue(createdName, "EES logging created event")
                                    MeasurementEngine.ensureComponent(processor)
                                    service.dispatchEvent(EventProcessor.toEvent(created), metadata)
                                }
                            }
                        }
                    }
                }
            }

            // taskId == 14
            14 -> {
                // Task 14: a user property whose value is null is deleted by name; any other value
                // is saved with the metadata.
                val service = context as MeasurementService
                service.engine.ensureReady()
                val property = target as FieldValues
                val value: Any? = property.getValue()
                val metadata = argument as ParcelableRecord?
                if (value == null) {
                    service.engine.deleteUserProperty(property.name, metadata)
                } else {
                    service.engine.saveUserProperty(property, metadata)
                }
            }

            // taskId == 15
            15 -> {
                // Task 15: fetches the app instance id and always reports the outcome to the
                // listener. appInstanceId starts as null so that every failure path delivers null.
                var appInstanceId: String? = null
                val metadata = target
                val listener = argument
                val connector = context as ServiceConnector

                try {
                    try {
                        // With analytics consent, the id is fetched from the remote service and
                        // cached in identity and settings. Without consent, both cached copies are
                        // cleared to null.
                        if (connector.settings().getConsent().isAnalyticsAllowed()) {
                            val remote = connector.service
                            if (remote == null) {
                                connector.logger().error.log("Failed to get app instance id")
                                // This return still runs the finally block, so the listener
                                // receives null when no service is connected.
                                return
                            }
                            Checks.notNull(metadata as ParcelableRecord?)
                            appInstanceId = remote.getAppInstanceId(metadata as ParcelableRecord?)
                            // A null id from the service is not cached, but refresh() still runs.
                            if (appInstanceId != null) {
                                val identity = connector.identity()
                                identity.setAppInstanceId(appInstanceId)
                                connector.settings().appInstanceId.set(appInstanceId)
                            }
                            connector.refresh()
                        } else {
                            connector.logger().info.log("Analytics storage consent denied; will not get app instance id")
                            connector.identity().setAppInstanceId(null)
                            connector.settings().appInstanceId.set(null)
                        }
                    } catch (e: RemoteException) {
                        connector.logger().error.logValue(e, "Failed to get app instance id")
                    }
                } finally {
                    // Runs on every path: success, consent denied, missing service or
                    // RemoteException. The listener gets the id or null.
                    connector.utils().sendString(
                        appInstanceId,
                        listener as StringResultListener?
                    )
                }
            }

            // taskId == 16
            16 -> {
                // Task 16: the same fetch as task 15, but the result goes into the shared
                // AtomicReference and is guarded by its monitor. Holding that monitor is required
                // for the notify() in finally, which wakes one thread waiting on the same object.
                synchronized(target as AtomicReference<Any?>) {
                    try {
                        if ((context as ServiceConnector).settings().getConsent().isAnalyticsAllowed()) {
                            val connector = context as ServiceConnector
                            val remote = connector.service
                            if (remote == null) {
                                connector.logger().error.log("Failed to get app instance id")
                                // Returning here still runs finally, so a waiting thread is woken
                                // even though the reference keeps its previous value.
                                return
                            }
                            Checks.notNull(argument as ParcelableRecord?)
                            (target as AtomicReference<Any?>).set(remote.getAppInstanceId(argument as ParcelableRecord?))
                            val appInstanceId = (target as AtomicReference<Any?>).get() as String?
                            if (appInstanceId != null) {
                                val identity = (context as ServiceConnector).identity()
                                identity.setAppInstanceId(appInstanceId)
                                (context as ServiceConnector).settings().appInstanceId.set(appInstanceId)
                            }
                            (context as ServiceConnector).refresh()
                        } else {
                            (context as ServiceConnector).logger().info.log(
                                "Analytics storage consent denied; will not get app instance id"
                            )
                            (context as ServiceConnector).identity().setAppInstanceId(null)
                            (context as ServiceConnector).settings().appInstanceId.set(null)
                            (target as AtomicReference<Any?>).set(null)
                        }
                    } catch (e: RemoteException) {
                        (context as ServiceConnector).logger().error.logValue(
                            e,
                            "Failed to get app instance id"
                        )
                    } finally {
                        (target as Object).notify()
                    }
                }
            }

            // taskId == 17
            17 -> {
                // Task 17: sends the Bundle in argument as default event parameters to the remote
                // service. A missing service or a RemoteException is only logged.
                val metadata = target
                val connector = context as ServiceConnector
                val remote = connector.service
                if (remote == null) {
                    connector.logger().error.log("Failed to send default event parameters to service")
                } else {
                    try {
                        Checks.notNull(metadata as ParcelableRecord?)
                        remote.setDefaultEventParameters(argument as Bundle?, metadata as ParcelableRecord?)
                    } catch (e: RemoteException) {
                        connector.logger().error.logValue(e, "Failed to send default event parameters to service")
                    }
                }
            }

            // taskId == 18
            18 -> {
                // Task 18.
                finishLastUploadJob()
            }

            // taskId == 19
            19 -> {
                invokeCallbackIfSet()
            }

            // taskId == 20  (ViewGroup.LayoutParams)
            20 -> {
                (target as View).layoutParams = argument as ViewGroup.LayoutParams?
            }

            // taskId == 21
            21 -> {
                // Task 21.
                delayReportSend()
            }

            else -> {
                releaseAndFail()
                throw NullPointerException()
            }
        }
    }

    private fun invokeCallbackIfSet() {
        val view = argument as View?
        if (view != null) {
            context as ViewOwner
        }
    }
}
