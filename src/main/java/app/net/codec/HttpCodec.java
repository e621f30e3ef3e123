/*
 * Defines how one HTTP exchange is carried over a connection: writing request headers and a body
 * sink, then reading response headers, a body source and trailers. It uses OkHttp request and
 * response types with okio streams.
 */
package app.net.codec;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

public interface HttpCodec {

    Source openResponseBody(Response response);

    Sink createRequestBody(Request request, long contentLength);

    Headers trailers();

    Response.Builder readResponseHeaders(boolean expectContinue);

    void writeRequestHeaders(Request request);

    void flushRequest();

    void finishRequest();

    long reportedContentLength(Response response);

    /**
     * Returns the connection that carries this stream.
     */
    RealConnection getConnection();

    void cancel();

}
