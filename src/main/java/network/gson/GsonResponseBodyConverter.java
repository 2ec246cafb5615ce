/*
 * Reads the whole response body into memory, decodes it as UTF-8, then parses that string with the
 * adapter. A JSON syntax error is rethrown as NyJsonSyntaxException with the raw text attached
 * through setBody. Any other parse exception passes through unchanged, and the body is closed on
 * every path.
 */
package network.gson;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.torlanix.base.retrofit.NyJsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        // Parse as string
        InputStream inputStream = value.byteStream();
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // Each read fills at most 1024 bytes and the loop stops when read returns -1. For example,
        // a 2500-byte body could arrive as 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        try {
            for (int length; (length = inputStream.read(buffer)) != -1; ) {
                result.write(buffer, 0, length);
            }
        } catch (IOException e) {
            value.close();
            throw e;
        }
        String content = result.toString("UTF-8");

        T returnObject = null;
        try {
            returnObject = adapter.fromJson(content);
        } catch (JsonSyntaxException e) {
            NyJsonSyntaxException nyException = new NyJsonSyntaxException(e);
            nyException.setBody(content);
            throw nyException;
        } finally {
            value.close();
        }

        return returnObject;
    }
}
