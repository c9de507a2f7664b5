/*
 * Retrofit converter factory that converts request and response bodies to and from JSON through
 * one shared Moshi instance. For each type, it gathers the JsonQualifier annotations with d and
 * asks Moshi for an adapter matching both type and qualifiers. It then wraps that adapter in b for
 * request bodies or in c for response bodies.
 */
package com.raltevo.android.vhbuildertools.wo;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class a extends Converter.Factory {
	public final Moshi a;

	public a(Moshi moshi) {
		this.a = moshi;
	}

	/**
	 * Unlike the constructor, c rejects a null Moshi up front with a NullPointerException.
	 */
	public static a c(Moshi moshi) {
		if (moshi == null) throw new NullPointerException("moshi == null");
		return new a(moshi);
	}

	@Override
	public final Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		Set set = d(annotations);
		// Qualifier annotations from the parameter select among adapters registered for the same
		// type; an empty set asks for the unqualified adapter.
		JsonAdapter adapter = a.adapter(type, set, null);

		return new b(adapter);
	}

	@Override
	public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit2) {
		Set set = d(annotations);
		JsonAdapter adapter = a.adapter(type, set, null);

		return new c(adapter);
	}

	/**
	 * Keeps only annotations whose type carries JsonQualifier, in their original order. Returns an
	 * unmodifiable set, or the shared empty set when none match.
	 */
	public static Set d(Annotation[] annotations) {
		Set result = null;

		for (Annotation annotation : annotations) {
			if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
				// The set is allocated only on the first match, so an array without qualifiers
				// allocates nothing and returns the shared empty set.
				if (result == null) result = new LinkedHashSet();
				result.add(annotation);
			}
		}

		return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
	}
}
