package com.raltevo.android.vhbuildertools.apiinternal;

import android.app.Fragment;

/*
 * base class for activity results fragments
 */
public abstract class ActivityFragment extends Fragment implements ActivityHost {}
