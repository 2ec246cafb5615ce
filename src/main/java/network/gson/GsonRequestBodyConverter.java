/*
 * Serializes a value to JSON into an in-memory buffer, then wraps the bytes as a request body
 * typed application/json with UTF-8. The adapter writes through a Gson-configured JsonWriter,
 * which writes to a UTF-8 OutputStreamWriter, which writes to a stream backed by the buffer.
 */
package network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import iobuffer.BufferOutputStream;
import iobuffer.WriteBuffer;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RequestBody convert(T value) throws IOException {
        WriteBuffer buffer = new WriteBuffer();
        // The encoding is fixed to UTF-8 so the bytes match the charset declared in MEDIA_TYPE.
        OutputStreamWriter writer                = new OutputStreamWriter(new BufferOutputStream(buffer), UTF_8);
        JsonWriter    jsonWriter                 = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes and flushes the OutputStreamWriter. Without this,
        // characters still held in the writer would never reach the buffer, and the body read on
        // the next line could come out truncated.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
