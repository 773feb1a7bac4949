/*
 * Sends a protobuf message as the body of a Volley request and turns the reply back into a message
 * of the caller's response type. A caller gets a ProtobufRequestBuilder from builder(), which is
 * bound to a response template and a request queue, optionally sets a request message and raw
 * mode, and builds a ProtobufRequest. Its createRequest override wraps those values in a
 * ProtobufVolleyRequest whose listeners route back to deliverSuccess and deliverError, which log
 * and then call the caller's listeners. On the Volley side, parseNetworkResponse only passes the
 * raw bytes through. The protobuf parsing happens later in deliverResponse, either directly from
 * the bytes or from the data field of a NetProtobuf.Response envelope whose code and message are
 * checked first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Generic over the response type: each reply is parsed into a new T built from the prototype, so T
 * must be the concrete message type the server returns.
 */
public class ProtobufRequest<T extends Message> extends ApiRequest<ProtobufRequest<T>, T> {

    /**
     * Message serialized into the HTTP body; it may be null, in which case no body is sent and the
     * request logs print an empty string for it.
     */
    private final Message requestMessage;

    /**
     * Template instance used only as a factory for T, through newBuilderForType, when parsing
     * replies.
     */
    private final T prototype;

    /**
     * Copies the builder's request message, template and raw flag; requestMode is set to 0 for
     * every protobuf request.
     */
    protected ProtobufRequest(ProtobufRequestBuilder<T> builder) {
        super(builder);
        requestMessage = builder.requestMessage;
        prototype = builder.responseTemplate;
        rawData = builder.rawData;
        requestMode = 0;
    }


    /**
     * Entry point for building a request: the builder is created with the request queue that
     * RequestQueueFactory returns for this context, and the template is set here because its
     * setter is private.
     */
    public static <T extends Message> ProtobufRequestBuilder<T> builder(
            Context context, T responseTemplate) {
        long start = System.currentTimeMillis();
        ProtobufRequestBuilder<T> videoProtobufRequestBuilder = new ProtobufRequestBuilder<T>(context,
                RequestQueueFactory.getRequestQueue(context))
                .setResponseTemplate(responseTemplate);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505569L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return videoProtobufRequestBuilder;
    }

    // When set, the response body is the message itself instead of a NetProtobuf.Response envelope.
    private boolean rawData;

    /**
     * Builds the Volley request for one send. The authToken is captured by both lambdas so the
     * success and error logs can report the token that was used. When no retry policy was
     * configured, the default allows one retry with a 10 s initial timeout; a multiplier of 1
     * grows Volley's timeout by its own size, so the retry waits up to 20 s. The body argument is
     * not forwarded, because the Volley request serializes requestMessage itself.
     */
    @Override
    protected Request<?> createRequest(String authToken, Object body) {
        long start = System.currentTimeMillis();
        Response.Listener<T> finalListener = response -> deliverSuccess(authToken, response);
        Response.ErrorListener finalErrorListener = error -> deliverError(authToken, error);
        ProtobufVolleyRequest<T> request = new ProtobufVolleyRequest<>(method, url, authToken,
                requestMessage, prototype, rawData, finalListener, finalErrorListener);
        if (retryPolicy != null) request.setRetryPolicy(retryPolicy);
        else
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000, 1, 1f));

        // Verbose trace of method, URL, parameters (or the request message as JSON when there are
        // none) and token, built only when logging is enabled, so the JSON printing costs nothing
        // otherwise.
        if (AppLogger.isEnabled()) {
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }) + method);
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }) + url);
            if (params != null) {
                AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

                }, new byte[]{

                }),
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }) + params.toString());
            } else
                AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

                }, new byte[]{

                }), StringDecoder.decode(new byte[]{

                }, new byte[]{

                }) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }),
                    StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }) + authToken);
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505569L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }

        return request;
    }

    /**
     * Called from the Volley success listener with an already parsed message. When logging is
     * enabled it traces the request again together with the reply, then hands the reply to the
     * caller's success listener through an unchecked cast to T. The cast holds because
     * parseProtoData builds the reply from the T prototype.
     */
    private void deliverSuccess(String authToken, Message response) {
        long start = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }) + method);
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }) + url);
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }),
                    StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }) + authToken);
            // The reply is printed as JSON only when it is non-null and its simple class name
            // matches neither of the two decoded names; in any other case a fixed line is logged
            // in place of the body.
            if (response != null && (!response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }))) && (!response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{

            }, new byte[]{

            })))) {
                AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

                }, new byte[]{

                }), StringDecoder.decode(new byte[]{

                }, new byte[]{

                }) + JsonFormat.printToString(response));
            } else {
                AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

                }, new byte[]{

                }), StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }

            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        // A missing success listener is allowed; the reply is then dropped after logging.
        if (successListener != null) {
            successListener.onResponse((T) response);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505569L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
    }


    /**
     * Receives every failure from the Volley request: transport errors, parse errors and envelope
     * errors with a non-zero code all arrive here. After logging, the same VolleyError object is
     * passed unchanged to the caller's error listener.
     */
    private void deliverError(String authToken, VolleyError error) {
        long start = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }) + method);
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }) + url);
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }),
                    StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }) + authToken);
            // A null error is tolerated in the log and shows as an empty message.
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }),
                    StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }) + (error != null ? error.getMessage() : ""));
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505569L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
    }


    /**
     * Adds to the ApiRequest builder what protobuf requests need: the response template, the
     * optional request message and the raw flag.
     */
    public static class ProtobufRequestBuilder<T extends Message> extends ApiRequest.Builder {

        /**
         * Ensures params is never null after building, and rejects a missing URL with an
         * IllegalArgumentException before any request object is created.
         */
        public ProtobufRequest<T> buildRequest() {
            long start = System.currentTimeMillis();
            if (params == null) params = new JSONObject();
            if (url == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700295505568L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }));
                }
                throw illegalArgumentException;
            }
            ProtobufRequest<T> videoProtobufRequest = new ProtobufRequest<>(this);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700295505568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return videoProtobufRequest;
        }

        /**
         * Accepts any message type for the body; it is kept as a plain Message and serialized with
         * toByteArray when Volley asks for the body.
         */
        public <M extends Message> ProtobufRequestBuilder<T> setRequestMessage(M requestMessage) {
            long start = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700295505568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return this;
        }

        /**
         * Satisfies the base builder's contract by delegating to buildRequest, so both paths run
         * the same URL check and params default.
         */
        @Override
        public ApiRequest build() {
            long start = System.currentTimeMillis();
            ProtobufRequest<T> result = buildRequest();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700295505568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return result;
        }


        /**
         * False by default, so replies are expected inside the NetProtobuf.Response envelope
         * unless setRawData is called.
         */
        private boolean rawData = false;

        private T responseTemplate;

        private Message requestMessage;

        /**
         * One-way switch: once set, raw mode cannot be turned off on this builder.
         */
        public ProtobufRequestBuilder<T> setRawData() {
            long start = System.currentTimeMillis();
            this.rawData = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700295505568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return this;
        }

        /**
         * Private so instances come only from ProtobufRequest.builder, which guarantees a response
         * template has been set.
         */
        private ProtobufRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }


        private ProtobufRequestBuilder<T> setResponseTemplate(T responseTemplate) {
            long start = System.currentTimeMillis();
            this.responseTemplate = responseTemplate;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700295505568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return this;
        }
    }


    /**
     * Volley request typed on byte[]: parseNetworkResponse keeps the body as bytes, and protobuf
     * parsing is deferred to deliverResponse so that envelope errors can be reported through
     * deliverError.
     */
    public static class ProtobufVolleyRequest<T extends Message> extends Request<byte[]> {

        /**
         * Guards the read of listener in parseProtoData.
         */
        private final Object lock = new Object();
        private final String authToken;
        private final MessageLite body;
        private final Response.Listener<T> listener;
        private final T prototype;
        private final boolean rawData;

        public ProtobufVolleyRequest(final int method, final String url, String authToken,
                                     final MessageLite requestBody, final T responseTemplate, final boolean rawData,
                                     final Response.Listener<T> listener,
                                     @Nullable final Response.ErrorListener errorListener) {
            super(method, url, errorListener);

            this.authToken = authToken;
            this.body = requestBody;
            this.listener = listener;
            this.prototype = responseTemplate;
            this.rawData = rawData;
        }


        /**
         * Content type sent with the body comes from a fixed decoded string.
         */
        @Override
        public String getBodyContentType() {
            long start = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[]{

            }, new byte[]{

            });
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700295505568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return result;
        }

        public static final int BASE_FLAG = 0;

        /**
         * Serializes the request message on each call; a null message yields a null body, which
         * Volley sends as no body.
         */
        @Override
        public byte[] getBody() {
            long start = System.currentTimeMillis();
            if (body != null) {
                byte[] data = body.toByteArray();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700295505568L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }));
                }
                return data;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700295505568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return null;
        }

        /**
         * Volley calls this with the bytes accepted in parseNetworkResponse; with its default
         * delivery that happens on the main thread, so the parsing below runs there too.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            long start = System.currentTimeMillis();
            parseResponseBytes(response);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700295505568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }

        /**
         * In raw mode the whole body is parsed as T. Otherwise it is parsed as an envelope: code 0
         * means success and the data field is parsed as T, and any other code becomes a server
         * error carrying the envelope's code and message. A body that is not a valid envelope or a
         * valid T raises InvalidProtocolBufferException, which is reported as a ParseError; other
         * exceptions, including any thrown by the listener, are not caught here.
         */
        protected void parseResponseBytes(byte[] response) {
            long start = System.currentTimeMillis();
            try {

                if (rawData) {
                    // Copies the response bytes into a ByteString so raw and envelope replies
                    // share one parsing path.
                    parseProtoData(ByteString.copyFrom(response));
                } else {
                    NetProtobuf.Response networkResponse = NetProtobuf.Response.parseFrom(response);
                    if (AppLogger.isEnabled()) {
                        int dataSize = networkResponse.getData().size();
                        // large payloads are logged by size only
                        if (dataSize / 1000 <= 7) {
                            AppLogger.logInfo(StringDecoder.decode(new byte[]{

                            }, new byte[]{

                            }), StringDecoder.decode(new byte[]{

                            }, new byte[]{

                            }) + JsonFormat.printToString(networkResponse));
                        } else {
                            AppLogger.logInfo(StringDecoder.decode(new byte[]{

                            }, new byte[]{

                            }), StringDecoder.decode(new byte[]{

                            }, new byte[]{

                            }) + (dataSize / 1000)
                                    + StringDecoder.decode(new byte[]{

                            }, new byte[]{

                            }));
                        }

                    }

                    // Only code 0 is treated as success; an error code with a data payload still
                    // goes to the error path and the payload is ignored.
                    if (networkResponse.getCode() == 0)
                        parseProtoData(networkResponse.getData());
                    else {
                        // The error goes through Request.deliverError, so it reaches the error
                        // listener given to the constructor, which in ProtobufRequest is its
                        // deliverError.
                        StarbabaServerError serverError = new StarbabaServerError();
                        serverError.setErrorCode(networkResponse.getCode());
                        serverError.setMessage(networkResponse.getMsg());
                        deliverError(serverError);
                    }
                }

            } catch (InvalidProtocolBufferException e) {
                if (AppLogger.isEnabled()) e.printStackTrace();
                // The ParseError takes on the protobuf exception's stack trace so logs point at
                // the parse failure instead of this line.
                com.android.volley.ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700295505568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }

        /**
         * With a non-empty token, the result is a new map holding only the token header under a
         * decoded name; the base class headers are not merged in. Without a token, the base
         * headers are returned.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long start = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[]{

                }, new byte[]{

                }), authToken);

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700295505568L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }));
                }
                return headers;
            }
            Map<String, String> superResult = super.getHeaders();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700295505568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return superResult;
        }

        /**
         * Builds a fresh T from the prototype's builder and merges the bytes into it; mergeFrom
         * throws InvalidProtocolBufferException on malformed data, and the caller turns that into
         * a ParseError. When there is no listener, the data is not parsed at all.
         */
        private void parseProtoData(ByteString data) throws InvalidProtocolBufferException {

            long start = System.currentTimeMillis();
            if (listener != null) {
                Response.Listener<T> currentListener;
                // only the listener read is guarded; the callback runs outside the lock
                synchronized (lock) {
                    currentListener = listener;
                }
                currentListener.onResponse((T) prototype.newBuilderForType().
                        mergeFrom(data).build());
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700295505568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }

        /**
         * Runs on Volley's network thread and does no protobuf work: it accepts the raw body with
         * cache headers taken from the HTTP response. A failure while reading the headers becomes
         * a ParseError delivered to the error listener.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {

            long start = System.currentTimeMillis();
            try {

                Response<byte[]> result = Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700295505568L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }));
                }
                return result;
            } catch (Exception e) {
                Response<byte[]> result = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700295505568L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }));
                }
                return result;
            }
        }
    }
}
