/*
 * Request-body converter that writes a value through its Moshi adapter into an in-memory buffer.
 * The buffered bytes are then wrapped in a RequestBody with the UTF-8 JSON media type held in I.
 */
package com.raltevo.android.vhbuildertools.wo;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

public final class b implements Converter {
	public static final MediaType I;

	static {
		I = MediaType.get("application/json; charset=UTF-8");
	}

	public final JsonAdapter H;

	public b(JsonAdapter adapter) {
		this.H = adapter;
	}

	@Override
	public final Object convert(Object value) throws java.io.IOException {
		Buffer buffer = new Buffer();
		JsonWriter writer = JsonWriter.of(buffer);
		H.toJson(writer, value);
		// readByteString drains the whole buffer, so each call produces a body containing exactly
		// one serialized value.
		return RequestBody.create(I, buffer.readByteString());
	}
}
