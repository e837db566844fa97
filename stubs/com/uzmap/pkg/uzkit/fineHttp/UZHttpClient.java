// Stand-in for the hybrid-app engine's SDK, which can't be had here: one shared HTTP client that
// sends real requests in the background with the JDK's own client.
package com.uzmap.pkg.uzkit.fineHttp;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UZHttpClient {

    private static final UZHttpClient INSTANCE = new UZHttpClient();

    private final HttpClient mClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    private final Map<String, List<CompletableFuture<?>>> mRunning = new ConcurrentHashMap<>();

    public static UZHttpClient get() {
        return INSTANCE;
    }

    /** Calls listener once, from another thread, unless the request is cancelled first. */
    public void execute(RequestParam param, RequestListener listener) {
        HttpRequest request;
        try {
            HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(param.url))
                    .method(param.method == 1 ? "POST" : "GET",
                            HttpRequest.BodyPublishers.ofByteArray(param.body()))
                    .header("Content-Type", param.contentType);
            if (param.widgetId != null) {
                builder.header("X-Widget-Id", param.widgetId);
            }
            request = builder.build();
        } catch (Exception e) {
            listener.onResult(new Response(null, e.toString()));
            return;
        }
        List<CompletableFuture<?>> running = mRunning.computeIfAbsent(String.valueOf(param.tag),
                tag -> new CopyOnWriteArrayList<>());
        CompletableFuture<HttpResponse<String>> call = mClient.sendAsync(request,
                HttpResponse.BodyHandlers.ofString());
        running.add(call);
        call.whenComplete((response, failure) -> {
            if (!running.remove(call)) { // cancelled
                return;
            }
            if (failure != null) {
                Throwable cause = failure.getCause() != null ? failure.getCause() : failure;
                listener.onResult(new Response(null, cause.toString()));
            } else if (response.statusCode() / 100 == 2) {
                listener.onResult(new Response(response.body(), null));
            } else {
                listener.onResult(new Response(response.body(), "HTTP " + response.statusCode()));
            }
        });
    }

    /** Aborts the requests with this tag that are still running; their listeners are not called. */
    public void cancel(String tag) {
        List<CompletableFuture<?>> running = mRunning.getOrDefault(tag, List.of());
        for (CompletableFuture<?> call : running) {
            if (running.remove(call)) {
                call.cancel(true);
            }
        }
    }
}
