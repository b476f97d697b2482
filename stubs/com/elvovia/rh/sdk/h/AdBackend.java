// Replacement for the ElvoVia SDK's ad backend, which can't be had: a small HTTP server on this
// machine's loopback. /stimulate/giveClick.html records an ad order and answers the ad slot's
// extension id, derived from the channel and the adId; /stimulate/giveProps.html confirms a
// recorded order's reward once. A missing field or an unknown order answers state "0". Point
// SCTrustHttp at it with the system property elvovia.http.base set to base().
package com.elvovia.rh.sdk.h;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdBackend {
    private final HttpServer server;
    private final Set<String> orders = new HashSet<>();
    /** Each request that was answered, as its page name and order id, such as "giveClick o1". */
    public final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    private AdBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/stimulate/giveClick.html", exchange -> answer(exchange, "giveClick"));
        server.createContext("/stimulate/giveProps.html", exchange -> answer(exchange, "giveProps"));
        server.start();
    }

    /** Starts a backend on a free loopback port. */
    public static AdBackend start() throws IOException {
        return new AdBackend();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void answer(HttpExchange exchange, String page) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && !kv[1].isEmpty()) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String order = form.get("cpOrderID");
        String reply = "{\"state\":\"0\"}";
        if (page.equals("giveClick")) {
            if (form.keySet().containsAll(List.of("cpOrderID", "uid", "adId", "appID", "channelID"))) {
                orders.add(form.get("appID") + "/" + order);
                int extensionId = (form.get("channelID") + "/" + form.get("adId")).hashCode() & 0x7fffffff;
                reply = "{\"state\":\"1\",\"data\":{\"extensionId\":" + extensionId + "}}";
            }
        } else if (orders.remove(form.get("appID") + "/" + order)) {
            reply = "{\"state\":\"1\"}";
        }
        seen.add(page + " " + order);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
