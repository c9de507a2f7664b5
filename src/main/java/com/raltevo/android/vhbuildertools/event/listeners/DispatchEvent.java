/*
 * A listener notification carrying either a Class or an Exception, with kind recording which
 * constructor built it. The superclass receives the Kotlin class of the targeted listener type,
 * RegisterListener or ExceptionListener. notifyListener delivers only kind 0, passing the class to
 * onRegister; any other kind goes to ErrorReporter.fail.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import java.io.Serializable;

import kotlin.jvm.internal.Reflection;

import com.raltevo.android.vhbuildertools.errors.ErrorReporter;
import com.raltevo.android.vhbuildertools.exceptions.ExceptionListener;
import com.raltevo.android.vhbuildertools.notification.ListenerNotification;

public final class DispatchEvent extends ListenerNotification {

    public final Serializable payload;
    // 0: payload is a Class delivered to a RegisterListener; 1: payload is an Exception
    public int kind;

    @Override
    public final void notifyListener(ListenerBase obj) {
        switch (this.kind) {
            case 0:
                ((RegisterListener) obj).onRegister((Class) this.payload);
                break;
            default:
                ErrorReporter.fail(obj);
                // Reached only if ErrorReporter.fail returns; throwing null raises
                // NullPointerException, so this branch never completes normally.
                throw null;
        }
    }

    public DispatchEvent(Class clazz) {
        super(Reflection.getOrCreateKotlinClass(RegisterListener.class));
        this.kind = 0;
        this.payload = clazz;
    }

    public DispatchEvent(Exception exception) {
        super(Reflection.getOrCreateKotlinClass(ExceptionListener.class));

        this.kind = 1;
        this.payload = exception;
    }

    /**
     * Builds a kind 0 event with a null class, so onRegister receives null.
     */
    public DispatchEvent() {
        this((Class) null);
    }
}
