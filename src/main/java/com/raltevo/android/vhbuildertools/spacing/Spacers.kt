/*
 * Fixed vertical gaps as Spacing extensions: each draws one Spacer of a set dp height and never
 * reads its receiver, so a gap changes only here.
 */
package com.raltevo.android.vhbuildertools.spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.ui3.Spacing

@Composable fun Spacing.TopSpacer() = Spacer(Modifier.height(32.dp))
@Composable fun Spacing.IconSpacer() = Spacer(Modifier.height(16.dp))
/**
 * 24 dp sits between the 16 dp gaps and the 32 dp ones.
 */
@Composable fun Spacing.SectionSpacer() = Spacer(Modifier.height(24.dp))
@Composable fun Spacing.FieldSpacer() = Spacer(Modifier.height(16.dp))
// login: the gap above a form's continue button (login.ContinueButtonContent)
@Composable fun Spacing.ButtonSpacer() = Spacer(Modifier.height(32.dp))
