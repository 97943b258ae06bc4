// Stand-in for Firebase Remote Config's ConfigContainer (b.c.b.q.l.f_2) and its Builder (b_2): a map
// of config values.
package b.c.b.q.l;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class f_2 {
    public final Map<String, String> configs;

    f_2(Map<String, String> configs) {
        this.configs = configs;
    }

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        private final Map<String, String> configs = new HashMap<>();

        /** replaceConfigsWith. */
        public b_2 a(Map<String, String> configs) {
            this.configs.clear();
            this.configs.putAll(configs);
            return this;
        }

        /** build. */
        public f_2 a() throws JSONException {
            return new f_2(new HashMap<>(configs));
        }
    }
}
