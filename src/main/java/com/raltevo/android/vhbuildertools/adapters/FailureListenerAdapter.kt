package com.raltevo.android.vhbuildertools.adapters

import com.google.android.gms.tasks.OnFailureListener

/** A Play services task's failure handed to [handler]. [kind] is the release build's index of this adapter. */
class FailureListenerAdapter(private val kind: Int, private val handler: (Exception) -> Unit) : OnFailureListener {
    override fun onFailure(error: Exception) = handler(error)
}
