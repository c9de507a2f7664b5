package com.raltevo.android.vhbuildertools.wo;

import com.raltevo.android.vhbuildertools.jg.b0;
import com.raltevo.android.vhbuildertools.jg.m;
import com.raltevo.android.vhbuildertools.jg.o;
import com.raltevo.android.vhbuildertools.uo.n;
import com.raltevo.android.vhbuildertools.uo.v0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class a extends n {
	public final b0 a;

	public a(b0 moshi) {
		this.a = moshi;
	}

	public static a c(b0 moshi) {
		// Null is rejected up front instead of failing on the first conversion.
		if (moshi == null) throw new NullPointerException("moshi == null");
		return new a(moshi);
	}

	@Override
	public final com.raltevo.android.vhbuildertools.uo.o a(Type type, Annotation[] annotations) {
		// Both converters look up adapters with the same filtered annotation set.
		Set set = d(annotations);
		m adapter = a.b(type, set, null);

		// The writing direction wraps the adapter in b; the reading direction below wraps it in c.
		return new b(adapter);
	}

	@Override
	public final com.raltevo.android.vhbuildertools.uo.o b(Type type, Annotation[] annotations, v0 retrofit2) {
		Set set = d(annotations);
		m adapter = a.b(type, set, null);

		return new c(adapter);
	}

	/**
	 * Keeps only annotations whose type carries o, in their original order. Returns an
	 * unmodifiable set, or the shared empty set when none match.
	 */
	public static Set d(Annotation[] annotations) {
		Set result = null;

		for (Annotation annotation : annotations) {
			if (annotation.annotationType().isAnnotationPresent(o.class)) {
				if (result == null) result = new LinkedHashSet();
				result.add(annotation);
			}
		}

		return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
	}
}
