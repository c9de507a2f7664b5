/* Firebase components' ComponentFactory and Qualified (served firebase-components) under the release build's renamed package. */
package com.raltevo.android.vhbuildertools.sb

typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any>
typealias Qualified<T> = com.google.firebase.components.Qualified<T>
