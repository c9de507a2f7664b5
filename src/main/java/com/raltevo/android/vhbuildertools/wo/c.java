package com.raltevo.android.vhbuildertools.wo;

import com.raltevo.android.vhbuildertools.bo.n0;
import com.raltevo.android.vhbuildertools.io.k;
import com.raltevo.android.vhbuildertools.jg.m;
import com.raltevo.android.vhbuildertools.jg.p;
import com.raltevo.android.vhbuildertools.jg.r;
import com.raltevo.android.vhbuildertools.oo.i;
import com.raltevo.android.vhbuildertools.oo.j;
import com.raltevo.android.vhbuildertools.p4.y;
import com.raltevo.android.vhbuildertools.uo.o;

public final class c implements o {
	public static final j I = k.t("EFBBBF");

	public final m H;

	public c(m adapter) {
		this.H = adapter;
	}

	@Override
	public final Object c(Object value) {
		n0 body = (n0) value;
		i source = body.c();
		try {
			if (source.d(I)) source.skip(I.H.length);
			r reader = new r(source);
			Object result = H.a(reader);
			// Trailing content after the first JSON value is rejected rather than ignored.
			if (reader.B() != p.END_DOCUMENT) {
				throw new y("JSON document was not fully consumed.", 7);
			}
			return result;
		} finally {
			body.close();
		}
	}
}
