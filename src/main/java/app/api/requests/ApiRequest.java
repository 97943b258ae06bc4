/*
 * Builds one HTTP call from a method, a path and name/value pairs, sends it to the base URL from
 * resources and parses the reply as JSON. The constructor encodes the pairs once into query, and
 * build() puts them in the URL for GET or in the body for any other method. A 200 reply returns
 * the parsed answer. Any other status, or a transport failure, becomes ApiException, and error
 * keeps the server's text when the reply carried one.
 */
package app.api.requests;

import android.content.Context;
import android.net.Uri;

import app.error.ApiException;

import com.facebook.ccgram.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One call to the API at the api_base_url string resource; the answer is JSON. A failed call or an
 * error answer throws ApiException, and an error answer's message is kept in {@code error}.
 */
public class ApiRequest {
    public final Context context;
    public final String method;
    public final String path;
    public final StringBuilder query = new StringBuilder();
    /**
     * Null until build() reads an error reply; callers tell a refusal from a network failure by
     * whether it is set.
     */
    public String error;

    /** params are name, value pairs; a null value is left out. */
    public ApiRequest(Context context, String method, String path, String... params) {
        this.context = context;
        this.method = method;
        this.path = path;
        // params must hold an even count, with a name at i and its value at i + 1.
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                // Names go in raw and values through Uri.encode: the pairs a=1, b=null, c="x y"
                // give a=1&c=x%20y.
                query.append(query.length() == 0 ? "" : "&").append(params[i]).append('=').append(Uri.encode(params[i + 1]));
            }
        }
    }

    public JsonElement build() throws ApiException {
        try {
            boolean get = method.equals("GET");
            URL url = new URL(context.getString(R.string.api_base_url) + path + (get ? "?" + query : ""));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            if (!get) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            // Only 200 counts as success; any other status reads the error stream instead.
            boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            JsonElement answer;
            try (Reader reader = new InputStreamReader(ok ? connection.getInputStream() : connection.getErrorStream(), "UTF-8")) {
                answer = JsonParser.parseReader(reader);
            }
            if (ok) {
                return answer;
            }
            // An error reply must be a JSON object with a string "error"; if it is not, the
            // RuntimeException is wrapped below and error stays null.
            error = answer.getAsJsonObject().get("error").getAsString();
            throw new ApiException();
        } catch (IOException | RuntimeException e) {
            throw (ApiException) new ApiException().initCause(e);
        }
    }
}
