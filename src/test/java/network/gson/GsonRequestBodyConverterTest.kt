/*
 * Converts a value to a request body through Gson, then checks the body's bytes, content type and
 * length.
 */
package network.gson

import com.google.gson.Gson
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class GsonRequestBodyConverterTest {

    private class Body(val name: String, val qty: Int)

    @Test
    fun requestBodyIsTheUtf8JsonOfTheValue() {
        val gson = Gson()
        val converter = GsonRequestBodyConverter(gson, gson.getAdapter(Body::class.java))

        val body = converter.convert(Body("茶葉", 2))!!

        val sink = Buffer()
        body.writeTo(sink)
        assertEquals("""{"name":"茶葉","qty":2}""", sink.readUtf8())
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        /**
         * Length counts bytes, not characters: each of the two Chinese characters takes three
         * bytes in UTF-8, so 21 characters make 25 bytes.
         */
        assertEquals(25L, body.contentLength())
    }
}
