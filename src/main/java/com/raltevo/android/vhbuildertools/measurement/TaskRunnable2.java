/*
 * Packs many small deferred actions into one Runnable: run() switches on taskId and casts primary
 * and secondary to whatever that action needs. The actions send the current screen to a
 * measurement service, reconnect after a disconnect, queue work on a ServiceHost and build its
 * components, complete task continuations and listeners, detach text watchers from text fields,
 * resume coroutines and drain a bounded dispatcher's queue. The three constructors differ in
 * argument order: the first keeps (primary, secondary), the second swaps them, and the third fixes
 * taskId 2. Cases 7 to 9 synchronize on the wrapper's lock object.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.content.ComponentName;
import android.os.RemoteException;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.raltevo.android.vhbuildertools.callbacks.TriggerCallback;
import com.raltevo.android.vhbuildertools.checks.ViewModelScopes;
import com.raltevo.android.vhbuildertools.concurrent.DirectExecutor;
import com.raltevo.android.vhbuildertools.config2.SmsRetrieverStarter;
import com.raltevo.android.vhbuildertools.futures.FutureUtils;
import com.raltevo.android.vhbuildertools.tasks.ClientTask;
import com.raltevo.android.vhbuildertools.tasks.CompletionListener;
import com.raltevo.android.vhbuildertools.tasks.Consumer;
import com.raltevo.android.vhbuildertools.tasks.ContinuationFn;
import com.raltevo.android.vhbuildertools.tasks.FailureListener;
import com.raltevo.android.vhbuildertools.tasks.TaskCallback;
import com.raltevo.android.vhbuildertools.tasks.TaskException;
import com.raltevo.android.vhbuildertools.tasks.TaskExecutors;
import com.raltevo.android.vhbuildertools.tasks.TaskRunner;
import com.raltevo.android.vhbuildertools.tasks.TaskSource;
import com.raltevo.android.vhbuildertools.tasks.TaskWrapper;
import com.raltevo.android.vhbuildertools.time.WallClock;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Runs one of several deferred actions, selected by {@link #taskId}, on the two objects it holds.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch of both run() and toString(). Any id not listed in the switch, such as a
     * negative one, reaches the default branch, which fails a continuation.
     */
    public final int taskId;
    /**
     * Its runtime type depends on taskId, and a mismatch surfaces as a ClassCastException in
     * run().
     */
    public final Object primary;
    /**
     * Left non-final because case 21 replaces it with each next queued task.
     */
    public Object secondary;

    public TaskRunnable2(int taskId, Object first, Object second) {
        this.taskId = taskId;
        this.primary = first;
        this.secondary = second;
    }

    @Override
    public final void run() {
        Object existing;
        switch (this.taskId) {
            case 0:
                // Sends the current screen to the bound service; with no service bound it logs and
                // drops the update. A null ScreenInfo clears the screen by sending a null name and
                // class with id 0.
                ServiceConnector serviceConnector = (ServiceConnector) this.primary;
                MeasurementService measurementService = serviceConnector.service;
                if (measurementService == null) {
                    serviceConnector.logger().errorLog.log("Failed to send current screen to service");
                    return;
                }
                try {
                    Object screen = this.secondary;
                    if (((ScreenInfo) screen) == null) {
                        measurementService.setCurrentScreen(null, null, ((ServiceConnector) this.primary).context().getPackageName(), 0L);
                    } else {
                        measurementService.setCurrentScreen(((ScreenInfo) screen).screenName, ((ScreenInfo) screen).screenClass, ((ServiceConnector) this.primary).context().getPackageName(), ((ScreenInfo) screen).screenId);
                    }
                    ((ServiceConnector) this.primary).notifyScreenSent();
                    return;
                } catch (RemoteException e) {
                    serviceConnector.logger().errorLog.logWithValue(e, "Failed to send current screen to the service");
                    return;
                }
            case 1:
                // Handles a service disconnect on the connector's thread. Only if a service was
                // still bound is it cleared, logged with the component name and a new connect
                // started; otherwise nothing happens.
                ServiceConnector serviceConnector2 = ((ServiceConnectionTask) this.primary).owner;
                ComponentName componentName = (ComponentName) this.secondary;
                serviceConnector2.assertThread();
                if (serviceConnector2.service != null) {
                    serviceConnector2.service = null;
                    serviceConnector2.logger().disconnectLog.logWithValue(componentName, "Disconnected from device MeasurementService");
                    serviceConnector2.assertThread();
                    serviceConnector2.connect();
                    return;
                }
                return;
            // Starts the host, then appends the runnable to its pending list, creating the list on
            // first use, and asks the host to flush pending work. The list is touched only on the
            // runner thread, as assertThread checks.
            case 2:
                ((ServiceHost) this.secondary).start();
                ServiceHost serviceHost = (ServiceHost) this.secondary;
                Runnable runnable = (Runnable) this.primary;
                serviceHost.runner().assertThread();
                if (serviceHost.pendingTasks == null) {
                    serviceHost.pendingTasks = new ArrayList<>();
                }
                serviceHost.pendingTasks.add(runnable);
                ((ServiceHost) this.secondary).flushPending();
                return;
            case 3:
                // Installs the event interceptor on the pending host, which must exist, be on its
                // thread and be initialized. Replacing one non-null interceptor with a different
                // non-null one fails checkArgument; passing the same object or null is allowed,
                // and null clears it.
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.primary;
                AppMeasurementHost appMeasurementHost = appMeasurementDynamiteService.c.pendingHost;
                MeasurementController.requireNonNull(appMeasurementHost);
                SmsRetrieverStarter smsRetrieverStarter = (SmsRetrieverStarter) this.secondary;
                appMeasurementHost.assertThread();
                appMeasurementHost.checkInitialized();
                if (smsRetrieverStarter != null && smsRetrieverStarter != (existing = appMeasurementHost.interceptor)) {
                    ViewModelScopes.checkArgument("EventInterceptor already set.", existing == null);
                }
                appMeasurementHost.interceptor = smsRetrieverStarter;
                return;
            case 4:
                // Builds the host's components in a fixed order on the runner thread: version
                // checker, data store, settings session, preferences, event store, uploader and
                // monitor, each initialized before it is stored, and the scheduler last. The
                // session must already be present, as checkNotNull enforces.
                ServiceHost serviceHost2 = (ServiceHost) this.primary;
                serviceHost2.runner().assertThread();
                serviceHost2.playStoreChecker = new PlayStoreVersionChecker(serviceHost2);
                ServiceDataStore serviceDataStore = new ServiceDataStore(serviceHost2);
                serviceDataStore.initialize();
                serviceHost2.dataStore = serviceDataStore;
                ServiceSettings serviceSettings = serviceHost2.settings();
                ServiceSession serviceSession = serviceHost2.session;
                ViewModelScopes.checkNotNull(serviceSession);
                serviceSettings.session = serviceSession;
                ServicePreferences servicePreferences = new ServicePreferences(serviceHost2);
                servicePreferences.initialize();
                serviceHost2.preferences = servicePreferences;
                EventStore eventStore = new EventStore(serviceHost2);
                eventStore.initialize();
                serviceHost2.eventStore = eventStore;
                ServiceUploader uploader = new ServiceUploader(serviceHost2);
                uploader.initialize();
                serviceHost2.uploader = uploader;
                ServiceMonitor monitor = new ServiceMonitor(serviceHost2);
                monitor.initialize();
                serviceHost2.monitor = monitor;
                serviceHost2.scheduler = new ServiceScheduler(serviceHost2);
                // A mismatch between the expected and initialized upload counts is only logged;
                // startup continues and ready is still set.
                if (serviceHost2.expectedUploads != serviceHost2.initializedUploads) {
                    MeasurementLogger logger = serviceHost2.logger();
                    Integer expectedCount = serviceHost2.expectedUploads;
                    Integer initializedCount = serviceHost2.initializedUploads;
                    logger.errorLog.logWithValues("Not all upload components initialized", expectedCount, initializedCount);
                }
                // ready is set before the data store starts and before onReady runs.
                serviceHost2.ready = true;
                serviceHost2.runner().assertThread();
                ServiceDataStore serviceDataStore2 = serviceHost2.dataStore;
                ServiceHost.initDataStore(serviceDataStore2);
                serviceDataStore2.start();
                // A first-run time of zero means none was recorded, so the current time is saved
                // once and later starts keep that first value.
                if (serviceHost2.preferences.firstRunTime.getValue() == 0) {
                    CachedLongPreference cachedLongPreference = serviceHost2.preferences.firstRunTime;
                    ((WallClock) serviceHost2.clock()).getClass();
                    cachedLongPreference.setValue(System.currentTimeMillis());
                }
                serviceHost2.onReady();
                return;
            case 5:
                // Completes the runner's completion with the continuation's result; a canceled
                // source cancels the completion without calling the continuation. A TaskException
                // whose cause is an Exception is unwrapped so callers see the cause, and any other
                // exception is set as it is.
                Object source = this.secondary;
                if (((ClientTask) ((TaskSource) source)).canceled) {
                    ((TaskRunner) this.primary).completion.cancel();
                    return;
                }
                Object result;
                try {
                    result = ((TaskRunner) this.primary).continuation.then((TaskSource) source);
                } catch (TaskException e) {
                    if (e.getCause() instanceof Exception) {
                        ((TaskRunner) this.primary).completion.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((TaskRunner) this.primary).completion.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    ((TaskRunner) this.primary).completion.setException(e);
                    return;
                }
                ((TaskRunner) this.primary).completion.setResult(result);
                return;
            case 6:
                // Like case 5, but the continuation returns a further task. A null task is a
                // failure; otherwise the runner is attached to that task as success, failure and
                // completion listener on the direct executor, so the runner finishes when that
                // task does.
                Object runner = this.primary;
                TaskSource taskSource;
                try {
                    taskSource = (TaskSource) ((TaskRunner) runner).continuation.then((TaskSource) this.secondary);
                } catch (TaskException e) {
                    if (e.getCause() instanceof Exception) {
                        ((TaskRunner) runner).completion.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((TaskRunner) runner).completion.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    ((TaskRunner) runner).completion.setException(e);
                    return;
                }
                if (taskSource == null) {
                    ((TaskRunner) runner).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                DirectExecutor directExecutor = TaskExecutors.DIRECT;
                taskSource.addOnSuccessListener(directExecutor, (TaskRunner) runner);
                taskSource.addOnFailureListener(directExecutor, (TaskRunner) runner);
                TaskWrapper taskWrapper = new TaskWrapper(directExecutor, (TaskCallback) runner);
                ((ClientTask) taskSource).listenerQueue.add(taskWrapper);
                ((ClientTask) taskSource).notifyListeners();
                return;
            case 7:
                // Cases 7 to 9 read the wrapper's listener and call it while holding the wrapper's
                // lock, skipping a null listener, so code that takes the same lock cannot swap the
                // listener mid-call.
                synchronized (((TaskWrapper) this.primary).lock) {
                    existing = ((TaskWrapper) this.primary).listener;
                    if (((CompletionListener) existing) != null) {
                        ((CompletionListener) existing).onComplete((TaskSource) this.secondary);
                    }
                }
                return;
            case 8:
                synchronized (((TaskWrapper) this.primary).lock) {
                    existing = ((TaskWrapper) this.primary).listener;
                    if (((FailureListener) existing) != null) {
                        FailureListener failureListener = (FailureListener) existing;
                        // A failure listener requires the source to hold an exception, and
                        // checkNotNull rejects a null one.
                        Exception exception = ((TaskSource) this.secondary).getException();
                        ViewModelScopes.checkNotNull(exception);
                        failureListener.onFailure(exception);
                    }
                }
                return;
            case 9:
                synchronized (((TaskWrapper) this.primary).lock) {
                    existing = ((TaskWrapper) this.primary).listener;
                    if (((Consumer) existing) != null) {
                        ((Consumer) existing).accept(((TaskSource) this.secondary).getResult());
                    }
                }
                return;
            case 10:
                // Here the wrapper's lock field holds the continuation function, which is applied
                // to the source's result. Exceptions map as in case 6, except that a
                // CancellationException cancels the wrapper instead of failing it. A null returned
                // task is a failure; otherwise the wrapper listens to the new task.
                Object wrapper = this.primary;
                ClientTask clientTask;
                try {
                    clientTask = ((ContinuationFn) ((TaskWrapper) wrapper).lock).apply(((TaskSource) this.secondary).getResult());
                } catch (TaskException e) {
                    if (e.getCause() instanceof Exception) {
                        ((TaskWrapper) wrapper).onFailure((Exception) e.getCause());
                        return;
                    } else {
                        ((TaskWrapper) wrapper).onFailure(e);
                        return;
                    }
                } catch (CancellationException e) {
                    ((TaskWrapper) wrapper).onCanceled();
                    return;
                } catch (Exception e) {
                    ((TaskWrapper) wrapper).onFailure(e);
                    return;
                }
                if (clientTask == null) {
                    ((TaskWrapper) wrapper).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                DirectExecutor directExecutor2 = TaskExecutors.DIRECT;
                clientTask.addOnSuccessListener(directExecutor2, (TaskWrapper) wrapper);
                clientTask.addOnFailureListener(directExecutor2, (TaskWrapper) wrapper);
                TaskWrapper taskWrapper2 = new TaskWrapper(directExecutor2, (TaskCallback) wrapper);
                clientTask.listenerQueue.add(taskWrapper2);
                clientTask.notifyListeners();
                return;
            case 11:
                // Runs the Callable and stores its value in the task. An Exception is stored as it
                // is, and any other Throwable, such as an Error, is wrapped in a RuntimeException
                // so the task still completes.
                try {
                    ((ClientTask) this.secondary).setResult(((Callable) this.primary).call());
                    return;
                } catch (Exception e) {
                    ((ClientTask) this.secondary).setException(e);
                    return;
                } catch (Throwable t) {
                    ((ClientTask) this.secondary).setException(new RuntimeException(t));
                    return;
                }
            // Cases 12, 14 and 15 remove the end-icon delegate's text watcher from the field. Each
            // casts the delegate to a different type, so the taskId must match the delegate's kind
            // or a ClassCastException is thrown.
            case 12:
                ((EditText) this.secondary).removeTextChangedListener(((com.raltevo.android.vhbuildertools.textfield.EditTextIconDelegate) ((com.raltevo.android.vhbuildertools.textfield.EndIconHook) this.primary).delegate).textWatcher);
                return;
            case 13:
                // The delegate's updatePopupState runs before popupShowing is assigned, so during
                // that call the field still holds the previous state.
                boolean isPopupShowing = ((AutoCompleteTextView) this.secondary).isPopupShowing();
                com.raltevo.android.vhbuildertools.textfield.DropdownPopupCallback popupCallback = (com.raltevo.android.vhbuildertools.textfield.DropdownPopupCallback) this.primary;
                ((com.raltevo.android.vhbuildertools.textfield.DropdownIconDelegate) popupCallback.owner).updatePopupState(isPopupShowing);
                ((com.raltevo.android.vhbuildertools.textfield.DropdownIconDelegate) popupCallback.owner).popupShowing = isPopupShowing;
                return;
            case 14:
                ((AutoCompleteTextView) this.secondary).removeTextChangedListener(((com.raltevo.android.vhbuildertools.textfield.DropdownIconDelegate) ((com.raltevo.android.vhbuildertools.textfield.EndIconHook) this.primary).delegate).textWatcher);
                return;
            case 15:
                ((EditText) this.secondary).removeTextChangedListener(((com.raltevo.android.vhbuildertools.textfield.ToggleIconDelegate) ((com.raltevo.android.vhbuildertools.textfield.EndIconHook) this.primary).delegate).textWatcher);
                return;
            case 16:
                // Waits for the future to finish. An ExecutionException reports its cause to the
                // callback, and a RuntimeException or Error reports itself. Only on success is the
                // host's triggerPending cleared, pending triggers flushed and the trigger's uri
                // logged, all on the host's thread.
                try {
                    FutureUtils.awaitDone((Future) this.secondary);
                } catch (ExecutionException e) {
                    ((TriggerCallback) this.primary).onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    ((TriggerCallback) this.primary).onFailure(e);
                    return;
                }
                TriggerCallback triggerCallback = (TriggerCallback) this.primary;
                ((AppMeasurementHost) triggerCallback.host).assertThread();
                AppMeasurementHost appMeasurementHost2 = (AppMeasurementHost) triggerCallback.host;
                appMeasurementHost2.triggerPending = false;
                appMeasurementHost2.flushTriggers();
                MeasurementLogger triggerLogger = ((AppMeasurementHost) triggerCallback.host).logger();
                String uri = ((TimedLabel) triggerCallback.trigger).uri;
                triggerLogger.triggerLog.logWithValue(uri, "registerTriggerAsync ran. uri");
                return;
            case 17:
                com.raltevo.android.vhbuildertools.checks.ResultDispatcher.dispatch((com.raltevo.android.vhbuildertools.checks.ResultDispatcher) this.primary, (com.raltevo.android.vhbuildertools.common.QueuedResult) this.secondary);
                return;
            case 18:
                ((com.raltevo.android.vhbuildertools.events.EventRecord) this.secondary).getClass();
                ((com.raltevo.android.vhbuildertools.events.EventSink) this.primary).getClass();
                throw null;
            case 19:
                ((com.raltevo.android.vhbuildertools.coroutines.CancellableTask) this.primary).resumeOn((com.raltevo.android.vhbuildertools.coroutines.Dispatcher) this.secondary, Unit.INSTANCE);
                return;
            case 20:
                ((com.raltevo.android.vhbuildertools.coroutines.CancellableTask) this.secondary).resumeOn((com.raltevo.android.vhbuildertools.dispatchers.MainDispatcher) this.primary, Unit.INSTANCE);
                return;
            case 21:
                int i = 0;
                com.raltevo.android.vhbuildertools.scheduling.BoundedDispatcher dispatcher;
                // Run queued tasks in place; after 16 of them hand back to the delegate if it wants to dispatch.
                do {
                    try {
                        ((Runnable) this.secondary).run();
                    } catch (Throwable t) {
                        com.raltevo.android.vhbuildertools.coroutines.ExceptionHandling.handle(EmptyCoroutineContext.INSTANCE, t);
                    }
                    dispatcher = (com.raltevo.android.vhbuildertools.scheduling.BoundedDispatcher) this.primary;
                    AtomicIntegerFieldUpdater updater = com.raltevo.android.vhbuildertools.scheduling.BoundedDispatcher.runningWorkers;
                    Runnable next = dispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.secondary = next;
                } while (++i < 16 || !dispatcher.delegate.isDispatchNeeded());
                dispatcher.delegate.dispatch(dispatcher, this);
                return;
            default:
                // Resumes the intercepted continuation in secondary with a failed Result carrying
                // the throwable in primary, so the coroutine resumes through its interceptor with
                // that exception.
                Continuation continuation = IntrinsicsKt.intercepted((Continuation) this.secondary);
                Throwable failure = (Throwable) this.primary;
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(failure)));
                return;
        }
    }

    @Override
    public final String toString() {
        // Only taskId 16 gets a custom string: the class's simple name with the trigger callback
        // linked in as one value holder at the builder's tail. Every other id uses Object's
        // default string.
        switch (this.taskId) {
            case 16:
                com.raltevo.android.vhbuildertools.tostring.ToStringBuilder builder = new com.raltevo.android.vhbuildertools.tostring.ToStringBuilder(TaskRunnable2.class.getSimpleName());
                com.raltevo.android.vhbuildertools.holders.ValueHolder holder = new com.raltevo.android.vhbuildertools.holders.ValueHolder();
                builder.tail.next = holder;
                builder.tail = holder;
                holder.value = (TriggerCallback) this.primary;
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Argument order is swapped from the first constructor: first becomes secondary, second
     * becomes primary, and taskId comes last.
     */
    public TaskRunnable2(Object first, Object second, int taskId) {
        this.taskId = taskId;
        this.secondary = first;
        this.primary = second;
    }

    /**
     * Builds the case 2 action, with the host in secondary and the runnable to queue in primary.
     */
    public TaskRunnable2(ServiceHost serviceHost, Runnable runnable) {
        this.taskId = 2;
        this.secondary = serviceHost;
        this.primary = runnable;
    }
}
