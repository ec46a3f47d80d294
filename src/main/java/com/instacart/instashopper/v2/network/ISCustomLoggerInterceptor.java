package com.instacart.instashopper.v2.network;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

/**
 * OkHttp interceptor that logs each call at the chosen level. It masks listed JSON properties and
 * silences listed endpoints. Lines are collected per call in a StringBuffer and flushed as whole
 * entries.
 */
@SuppressWarnings("unused")
public class ISCustomLoggerInterceptor implements Interceptor {

    public interface Logger {
        void log(StringBuffer stringBuffer, String message);
        void flush(StringBuffer stringBuffer);
        Logger DEFAULT = new Logger() {
            @Override
            public void log(StringBuffer stringBuffer, String message) {
                // Separates messages with one newline and never doubles it. The first message in
                // an empty buffer gets no leading newline.
                if (stringBuffer.length() > 0 && !"\n".equals(stringBuffer.substring(stringBuffer.length() - 1, stringBuffer.length()))) {
                    stringBuffer.append("\n");
                }

                stringBuffer.append(message);
            }

            @Override
            public void flush(StringBuffer stringBuffer) {
                // Writes the whole buffer as one log entry, then empties it so the same buffer can
                // carry the next entry.
                Timber.tag("Retrofit").d(stringBuffer.toString());
                stringBuffer.setLength(0);
            }
        };
    }

    /**
     * BODY logs headers and bodies, HEADERS logs headers only, BODY_ONLY logs bodies without
     * headers, and BASIC logs only the start and end lines. NONE passes calls through untouched.
     */
    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY,
        BODY_ONLY,

    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Matched as a substring anywhere in the full URL, query string included.
     */
    private static final String[] ENDPOINT_BLACKLIST = {"/locations.json"};
    private static final String[] PROPERTY_BLACKLIST = {
            "account_number", "access_token", "address", "auth_token", "authentication_token",
            "bank_last_4", "birthday", "car_license_plate", "car_make", "car_model", "car_year",
            "card_number", "client_secret", "cvc", "device_token", "driver_key", "drivers_license",
            "email", "id_number", "insurance", "insurance_company", "insurance_policy_number",
            "last_name", "license", "masked_number", "middle_name", "password", "picker_phone",
            "phone", "real_device_token", "real_token", "shopper_name", "ssn", "street_address",
            "stripe_recipient_tax_id", "stripe_token", "token", "user"
    };

    private final Logger logger;
    /**
     * Volatile, so a setLevel from another thread applies from the next call on.
     */
    private volatile Level level = Level.NONE;

    /**
     * Creates a new interceptor with the default logger.
     */
    public ISCustomLoggerInterceptor() {
        this(Logger.DEFAULT);
    }

    /**
     * Creates a new interceptor with a custom logger.
     */
    public ISCustomLoggerInterceptor(Logger logger) {
        this.logger = logger;
    }

    /**
     * Sets the level and returns this.
     */
    public ISCustomLoggerInterceptor setLevel(Level level) {
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        // One buffer per call, so concurrent calls never mix their lines.
        StringBuffer stringBuffer = new StringBuffer();
        try {
            return intercept(chain, stringBuffer);
        } finally {
            // Runs even when the chain throws, so the failure line is still written.
            logger.flush(stringBuffer);
        }
    }

    private Response intercept(Chain chain, StringBuffer stringBuffer) throws IOException {
        // Read once, so a single call uses a consistent level even if setLevel runs meanwhile.
        Level level = this.level;

        Request request = chain.request();

        if (level == Level.NONE) {
            return chain.proceed(request);
        }


        // A matching endpoint suppresses every line of this call except the HTTP FAILED line.
        boolean blacklisted = isEndpointBlacklisted(request.url().toString());

        boolean logBody = level == Level.BODY || level == Level.BODY_ONLY;
        boolean logHeaders = level == Level.BODY || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        // override body logging setting for multipart requests
        boolean isMultiPart = requestBody != null && requestBody.contentType() != null
                && "multipart".equals(requestBody.contentType().type());
        // Multipart bodies are never logged; their headers still are at HEADERS or BODY.
        logBody = isMultiPart ? false : logBody;

        Connection connection = chain.connection();
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
        if (!logHeaders && hasRequestBody) {
            // contentLength() may be -1 when the length is unknown, and that value is printed as
            // is.
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        if (!blacklisted) logger.log(stringBuffer, requestStartMessage);


        if (logHeaders) {
            if (hasRequestBody) {
                // Request body headers are only present when installed as a network interceptor. Force
                // them to be included (when available) so there values are known.
                if (requestBody.contentType() != null && !blacklisted) {
                    logger.log(stringBuffer,"Content-Type: " + requestBody.contentType());
                }
                if (requestBody.contentLength() != -1 && !blacklisted) {
                    logger.log(stringBuffer,"Content-Length: " + requestBody.contentLength());
                }
            }

            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Skip headers from the request body as they are explicitly logged above, and the Authorization header.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name) && !"Authorization".equalsIgnoreCase(name) && !blacklisted) {
                    logger.log(stringBuffer,name + ": " + headers.value(i));
                }
            }

            // The END line is written here only when no body block follows; the body block writes
            // its own END line.
            if (!logBody || !hasRequestBody) {
                if (!blacklisted) logger.log(stringBuffer,"--> END " + request.method());
            } else if (bodyEncoded(request.headers())) {
                if (!blacklisted) logger.log(stringBuffer,"--> END " + request.method() + " (encoded body omitted)");
            }
        }

        if (logBody && hasRequestBody && !bodyEncoded(request.headers())) {
            Buffer buffer = new Buffer();
            // Copies the body into memory, so it is written once here and again when sent. The
            // body must therefore support repeated writeTo calls.
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            if (!blacklisted) logger.log(stringBuffer,"");
            if (isPlaintext(buffer)) {
                // Masks listed values, e.g. "ssn":"123" becomes "ssn":"masked".
                if (!blacklisted) logger.log(stringBuffer, buffer.readString(charset).replaceAll(getPattern(), "\"$1\":\"masked\""));
                if (!blacklisted) logger.log(stringBuffer,"--> END " + request.method()
                        + " (" + requestBody.contentLength() + "-byte body)");
            } else {
                if (!blacklisted) logger.log(stringBuffer,"--> END " + request.method() + " (binary "
                        + requestBody.contentLength() + "-byte body omitted)");
            }
        }

        long startNs = System.nanoTime();

        // Flushes the request lines before the call proceeds, so they appear even if the call
        // blocks or fails. Response lines then form a separate entry.
        logger.flush(stringBuffer);

        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            logger.log(stringBuffer,"<-- HTTP FAILED for url + " + request.url() + ": " + e);
            throw e;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // -1 means the length is unknown and is shown as "unknown-length".
        long contentLength = responseBody.contentLength();
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        if (!blacklisted) logger.log(stringBuffer,"<-- " + response.code() + ' ' + response.message() + ' '
                + response.request().url() + " (" + tookMs + "ms" + (!logHeaders
                ? ", " + bodySize + " body" : "") + ')');

        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                if (!blacklisted) logger.log(stringBuffer,headers.name(i) + ": " + headers.value(i));
            }

            if (!logBody || !hasResponseBody(response)) {
                if (!blacklisted) logger.log(stringBuffer,"<-- END HTTP " + request.url());
            } else if (bodyEncoded(response.headers())) {
                if (!blacklisted) logger.log(stringBuffer,"<-- END HTTP (encoded body omitted) " + request.url());
            }
        }

        if (logBody && !bodyEncoded(request.headers())) {
            BufferedSource source = responseBody.source();
            // Buffers the whole body in memory. Reading a clone below leaves the body intact for
            // the caller.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    if (!blacklisted) logger.log(stringBuffer,"");
                    if (!blacklisted) logger.log(stringBuffer,"Couldn't decode the response body; charset is likely malformed.");
                    if (!blacklisted) logger.log(stringBuffer,"<-- END HTTP " + request.url());

                    // An unsupported charset ends logging but still returns the response
                    // unchanged.
                    return response;
                }
            }

            if (!isPlaintext(buffer)) {
                if (!blacklisted) logger.log(stringBuffer,"");
                if (!blacklisted) logger.log(stringBuffer,"<-- END HTTP (binary " + buffer.size() + "-byte body omitted) "
                        + request.url());
                return response;
            }

            // A zero length skips the body text. An unknown length (-1) is still read and logged.
            if (contentLength != 0 && !blacklisted) {
                logger.log(stringBuffer,"");
                logger.log(stringBuffer,buffer.clone().readString(charset).replaceAll(getPattern(), "\"$1\":\"masked\""));
            }
        }

        return response;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    private static boolean hasResponseBody(Response response) {
        return HttpHeaders.hasBody(response);
    }

    private boolean bodyEncoded(Headers headers) {
        // Any Content-Encoding other than identity, gzip for example, counts as encoded. A missing
        // header counts as plain.
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    private String getPattern() {
        // Rebuilt on every call. For {"email","ssn"} the result is "(email|ssn)":"([^"]+)", with
        // group 1 keeping the property name.
        StringBuffer sb = new StringBuffer();
        for (int i=0;i<PROPERTY_BLACKLIST.length;i++){
            sb.append(PROPERTY_BLACKLIST[i]);
            if(i< PROPERTY_BLACKLIST.length-1){
                sb.append("|");
            }
        }
        return String.format("\"(%s)\":\"([^\"]+)\"", sb.toString());
    }

    private boolean isEndpointBlacklisted(String url){
        boolean bl = false;
        for(String endpoint : ENDPOINT_BLACKLIST){
            if(url.contains(endpoint)){
                bl = true;
                break;
            }
        }
        return bl;
    }
}
