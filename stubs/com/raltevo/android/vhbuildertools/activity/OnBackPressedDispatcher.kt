/* AndroidX Activity's OnBackPressedDispatcher under the package the merged lambda.MultiLambda names. */
package com.raltevo.android.vhbuildertools.activity

typealias OnBackPressedDispatcher = androidx.activity.OnBackPressedDispatcher
