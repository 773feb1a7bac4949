/*
 * Posts a map of strings as a URL-encoded form body and writes each line of the server's reply to
 * CrashLogger. openTrustingConnection prepares the connection. For HTTPS it installs a socket
 * factory from a newly initialised SSLContext, and for every connection it sets 3000 ms connect
 * and read timeouts. postForm then builds the body, writes it, and reads the reply until end of
 * stream, so the connection must be prepared before anything is written.
 */
package com.syvetor.basis.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.syvetor.vipgift.StringDecoder;

class TrustingHttpPoster {
    private static final int TIMEOUT_MS = 3000;
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * For HTTPS the SSLContext gets an empty key manager array, so no client certificate is
     * offered. Plain HTTP connections come back with only the timeouts set.
     */
    private static URLConnection openTrustingConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection urlConnection = url.openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null trust manager array keeps the platform's default certificate checks
            sslContext.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory sSLSocketFactory = sslContext.getSocketFactory();
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) urlConnection;
            httpsURLConnection.setSSLSocketFactory(sSLSocketFactory);
        }
        // Both timeouts are set before connecting, so they also cover the connect that
        // getOutputStream triggers in postForm.
        urlConnection.setConnectTimeout(3000);
        urlConnection.setReadTimeout(3000);
        return urlConnection;
    }

    static void postForm(Map<?, ?> map, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection openTrustingConnection = openTrustingConnection(url);
        StringBuilder stringBuilder = new StringBuilder();
        // Pairs are joined in the map's key iteration order as key=value with '&' between them,
        // e.g. {a:"1", b:"x y"} gives a=1&b=x+y. Each key and value is cast to String, so any
        // other type throws ClassCastException. An empty map sends an empty body.
        Iterator<?> it = map.keySet().iterator();
        while (it.hasNext()) {
            // The separator is added only before the second and later pairs, so the body never
            // starts with '&'.
            if (stringBuilder.length() != 0) {
                stringBuilder.append('&');
            }
            String str = (String) it.next();
            stringBuilder.append(URLEncoder.encode(str, StringDecoder.decode(new byte[]{}, new byte[]{})));
            stringBuilder.append('=');
            stringBuilder.append(URLEncoder.encode((String) map.get(str), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // setDoOutput has to be called before getOutputStream, otherwise the connection will not
        // hand out an output stream.
        openTrustingConnection.setDoOutput(true);
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openTrustingConnection.getOutputStream());
        String str2 = tag;
        CrashLogger.log(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        outputStreamWriter.write(stringBuilder.toString());
        outputStreamWriter.flush();
        // Closing the writer completes the request body before getInputStream waits for the reply.
        outputStreamWriter.close();
        CrashLogger.log(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openTrustingConnection.getInputStream()));
        // Log each line of the server's reply
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine != null) {
                CrashLogger.log(tag, readLine);
            } else {
                // The reader is closed once readLine returns null at end of stream. Any exception
                // in this method goes to the caller.
                bufferedReader.close();
                return;
            }
        }
    }
}
