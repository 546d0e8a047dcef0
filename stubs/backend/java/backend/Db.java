// Part of the college server stand-in: the in-memory tables, one per kind of record.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Db {
    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    int nextId = 1000;

    Db(Map<String, List<Map<String, Object>>> seed) {
        seed.forEach((name, rows) -> {
            List<Map<String, Object>> t = table(name);
            for (Map<String, Object> row : rows) {
                Map<String, Object> copy = new LinkedHashMap<>();
                row.forEach((k, v) -> copy.put(k, v instanceof Double && (Double) v % 1 == 0 ? String.valueOf(((Double) v).longValue()) : v));
                t.add(copy);
            }
        });
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row with a new "id" (unless it has one) and a "timestamp"; returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        row.putIfAbsent("id", String.valueOf(nextId++));
        row.putIfAbsent("timestamp", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        table(table).add(row);
        return row;
    }

    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    public synchronized List<Map<String, Object>> where(String table, String key, String value) {
        return where(table, r -> value != null && value.equals(String.valueOf(r.get(key))));
    }

    public synchronized Map<String, Object> find(String table, String key, String value) {
        List<Map<String, Object>> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public static String s(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** A row of the given key/value pairs, in order. */
    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }
}
