/* androidx.activity's ActivityResultRegistry and an ActivityResultContract under the shrunk names lambda.RouteLambda's launcher case (tag 0) uses. */
package com.raltevo.android.vhbuildertools.results

typealias ResultContract = androidx.activity.result.contract.ActivityResultContract<Any?, Any?>
