package com.raltevo.android.vhbuildertools.cg;

public interface PublishMessage extends com.raltevo.android.vhbuildertools.wf.a {
    @Override
    default com.raltevo.android.vhbuildertools.wf.b getType() {
        return com.raltevo.android.vhbuildertools.wf.b.PUBLISH;
    }

    /**
     * Interface fields are static and final, so this runs once when the interface is initialised;
     * its value is always true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        // Makes sure the QoS enum is initialised together with this interface.
        com.raltevo.android.vhbuildertools.lf.a defaultQos = com.raltevo.android.vhbuildertools.lf.a.AT_MOST_ONCE;
        return true;
    }
}
