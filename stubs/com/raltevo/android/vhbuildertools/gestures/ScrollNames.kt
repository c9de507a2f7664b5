/* Compose foundation's ScrollScope under the name ScrollHandle, and a stand-in for its internal scrolling node (ScrollNode) with the one flag the merged lambda.MultiLambda reads. */
package com.raltevo.android.vhbuildertools.gestures

class ScrollNode(val reverseDirection: Boolean)
