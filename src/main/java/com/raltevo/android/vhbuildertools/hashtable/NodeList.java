/*
 * Holds the head and tail of a doubly linked list of ListNode and removes nodes from it.
 */
package com.raltevo.android.vhbuildertools.hashtable;

import com.raltevo.android.vhbuildertools.linkedlist.ListNode;

public class NodeList {
        public ListNode head;
        public ListNode tail;

        /**
         * Splices node out by linking its neighbours to each other. A null prev means the node was
         * the head, and a null next means it was the tail. The node's own prev and next are left
         * as they were.
         */
        public final void unlink(ListNode node) {
            ListNode p1 = (ListNode) node.prev;
            ListNode p2 = (ListNode) node.next;
            if (p1 == null) {
                head = p2;
            } else {
                p1.next = p2;
            }
            if (p2 == null) {
                tail = p1;
            } else {
                p2.prev = p1;
            }
        }

        public final boolean isEmpty() {
            return head == null;
        }
    }
