// Stand-in for Firebase Remote Config's ConfigContainer (b.c.b.q.l.ConfigContainer) and its Builder: a
// map of config values.
package b.c.b.q.l;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ConfigContainer {
    /**
     * A plain map here; the library's container holds a JSONObject of configs and a fetch time.
     */
    public final Map<String, String> configs;

    ConfigContainer(Map<String, String> configs) {
        this.configs = configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, String> configs = new HashMap<>();

        /** replaceConfigsWith. */
        public Builder a(Map<String, String> configs) {
            this.configs.clear();
            this.configs.putAll(configs);
            return this;
        }

        /** build. */
        public ConfigContainer a() throws JSONException {
            return new ConfigContainer(new HashMap<>(configs));
        }
    }
}
