package com.raltevo.android.vhbuildertools.wo;

import com.raltevo.android.vhbuildertools.bo.g0;
import com.raltevo.android.vhbuildertools.bo.w;
import com.raltevo.android.vhbuildertools.jg.m;
import com.raltevo.android.vhbuildertools.jg.s;
import com.raltevo.android.vhbuildertools.oo.g;
import com.raltevo.android.vhbuildertools.uo.o;
import com.raltevo.android.vhbuildertools.config2.t4;

import java.util.regex.Pattern;

public final class b implements o {
	public static final w I;

	static {
		Pattern pattern = w.d;
		// Every body built here carries this JSON media type with a UTF-8 charset.
		I = t4.H("application/json; charset=UTF-8");
	}

	public final m H;

	public b(m adapter) {
		this.H = adapter;
	}

	@Override
	public final Object c(Object value) {
		g buffer = new g();
		s writer = new s(buffer);
		// The whole value is written to the in-memory buffer before the body exists. If the
		// adapter fails, the error propagates and no body is made.
		H.e(writer, value);
		return new g0(I, buffer.B());
	}
}
