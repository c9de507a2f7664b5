/* lifecycle-viewmodel's CreationExtras.Empty under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.viewmodelextras

import androidx.lifecycle.viewmodel.CreationExtras

val EmptyExtras: CreationExtras get() = CreationExtras.Empty
