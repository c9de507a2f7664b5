/*
 * Response-body converter that parses the body with its Moshi adapter and closes the body whether
 * parsing succeeds or throws.
 */
package com.raltevo.android.vhbuildertools.wo;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.ByteString;
import retrofit2.Converter;

public final class c implements Converter {
	public static final ByteString I = ByteString.decodeHex("EFBBBF");

	public final JsonAdapter H;

	public c(JsonAdapter adapter) {
		this.H = adapter;
	}

	@Override
	public final Object convert(Object value) throws java.io.IOException {
		ResponseBody body = (ResponseBody) value;
		BufferedSource source = body.source();
		try {
			// If the body starts with the bytes in I, those bytes are skipped before the reader
			// sees the stream.
			if (source.rangeEquals(0, I)) source.skip(I.size());
			JsonReader reader = JsonReader.of(source);
			Object result = H.fromJson(reader);
			// Any token left after the value, such as a second object, is rejected with
			// JsonDataException.
			if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
				throw new JsonDataException("JSON document was not fully consumed.");
			}
			return result;
		} finally {
			body.close();
		}
	}
}
