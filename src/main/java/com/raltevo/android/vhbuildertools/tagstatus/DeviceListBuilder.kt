/*
 * Plays three roles, picked by index, over untyped fields. Index 0 fills a z scope from a List
 * held in items. Indices 1 and 2 route to onCancellation, which passes items to e6.f.d0 along with
 * a function and context taken from label and callback. Each role casts the fields to the types it
 * needs, so a mismatched construction throws ClassCastException only when the instance is invoked.
 */
package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.tagstatus.a
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.lambdas2.t1
import com.raltevo.android.vhbuildertools.callbacks.z
import kotlin.coroutines.CoroutineContext

class DeviceListBuilder(
    val items: Any?,
    val label: Any?,
    val callback: Any?,
    val index: Int
) : Function1<Any?, Unit> {

    /**
     * Reorders its arguments into the primary constructor and fixes index 2. Both invoke and
     * onCancellation then take their else branches, where callback must be a Function1 and label a
     * CoroutineContext.
     */
    constructor(callback: Function1<*, *>, items: Any?, label: CoroutineContext) :
        this(items, label, callback, 2)

    // Hands an undelivered element back to its handler once the operation is cancelled
    fun onCancellation(cause: Throwable?) {
        when(index){
            1 ->{
                // The identity check skips the call when items is exactly the object nn.k.l. For
                // index 1, label and callback are read through the nn.i and tn.f/tn.e casts rather
                // than passed directly.
                if (items !== com.raltevo.android.vhbuildertools.nn.k.l) {
                    com.raltevo.android.vhbuildertools.e6.f.d0(
                        (label as com.raltevo.android.vhbuildertools.nn.i).I,
                        items,
                        ((callback as com.raltevo.android.vhbuildertools.tn.f) as com.raltevo.android.vhbuildertools.tn.e).H
                    )
                }
            }
            else ->{
                com.raltevo.android.vhbuildertools.e6.f.d0(callback as Function1<Any?, Unit>, items, label as CoroutineContext)
            }
        }
    }

    override infix operator fun invoke(run: Any?) {
        when(index){
            0 -> {
                val scope = run as z

                val fragmentList = items as List<*>

                // An empty list matches neither branch and adds nothing. A single element goes
                // through t1 with 13 alone, without reading label or callback.
                if (fragmentList.size == 1) {
                    z.a(scope, o4.t(t1(fragmentList, 13), true, 1997117761))
                } else if (fragmentList.size > 1) {

                    val name = label as String
                    val onClick = callback as Function1<Any, Unit>

                    // The whole list, first element included, goes to mi.q, and a.e is added right
                    // after it.
                    z.a(scope, o4.t(
                        com.raltevo.android.vhbuildertools.mi.q(
                            fragmentList,
                            name, onClick, 3
                        ),true,2076463672))
                    z.a(scope, a.e)


                    // For a list of 4, subItems holds the elements at indexes 1 to 3 and e0
                    // receives 3. The count is at least 1 here, because this branch needs more
                    // than one element. The scope must also be a z.j for the final e0 call.
                    val subItems = fragmentList.subList(1, fragmentList.size)
                    val groupBuilder = com.raltevo.android.vhbuildertools.ni.b.Y
                    val listSize = subItems.size
                    val headerBuilder = com.raltevo.android.vhbuildertools.v6.k(
                        subItems,
                        6, groupBuilder
                    )
                    val itemBuilder = o4.t(
                        com.raltevo.android.vhbuildertools.mi.z(
                            subItems,
                            name, onClick, 3
                        ), true, -632812321)

                    (scope as com.raltevo.android.vhbuildertools.z.j).e0(listSize, null, headerBuilder, itemBuilder)
                }
            }
            // Index 1 and the else branch both call onCancellation with run cast to Throwable?, so
            // the index set at construction decides what onCancellation does.
            1 -> onCancellation(run as Throwable?)
            else -> onCancellation(run as Throwable?)
        }

    }
}
