// Stand-in for the ElvoVia SDK's HTTP helper (part of the SDK stand-in): a real POST of the map as
// a UTF-8 form, returning the reply's body, or "" when the request fails. The system property
// elvovia.http.base (for example http://127.0.0.1:8080), when set, replaces the URL's scheme, host
// and port, so that runs reach a server on this machine.
package com.elvovia.rh.sdk.h;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class SCTrustHttp {
    public static String post(Map<String, String> params, String url) {
        try {
            URL target = new URL(url);
            String base = System.getProperty("elvovia.http.base");
            if (base != null) {
                target = new URL(base + target.getFile());
            }
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.e("SCTrustHttp", "post " + url + " failed: " + e);
            return "";
        }
    }
}
