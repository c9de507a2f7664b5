/*
 * HiveMQ's NodeList.Node (served hivemq-mqtt-client 1.3.7) under the release build's name: the served
 * class keeps its prev/next links package-private, so this is a plain stand-in with the two links
 * hashtable.NodeList reads and writes.
 */
package com.raltevo.android.vhbuildertools.linkedlist;

public abstract class ListNode {
    public ListNode prev;
    public ListNode next;
}
