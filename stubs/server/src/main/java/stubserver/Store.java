/*
 * The stub backend's data: named tables of JSON rows, in memory, seeded from every *.json file in
 * the seed folder (each file an object of table name to row array).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Store {
    private final Map<String, List<JsonObject>> tables = new TreeMap<>();
    private final Path seedDir;

    public Store(Path seedDir) throws IOException {
        this.seedDir = seedDir;
        reload();
    }

    /** Forgets all changes: the tables hold the seed data again. */
    public synchronized void reload() throws IOException {
        tables.clear();
        try (Stream<Path> files = Files.list(seedDir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().collect(Collectors.toList())) {
                JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                    for (JsonElement row : (JsonArray) table.getValue()) {
                        table(table.getKey()).add(row.getAsJsonObject());
                    }
                }
            }
        }
    }

    /** stubs/server/seed from the project's root, or seed/ from the server's own folder. */
    public static Path defaultSeedDir() {
        Path fromRoot = Paths.get("stubs", "server", "seed");
        return Files.isDirectory(fromRoot) ? fromRoot : Paths.get("seed");
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** The first row whose field has this value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) return row;
        }
        return null;
    }

    /** Adds the row under the next free numeric id, which it returns. */
    public int insert(String table, JsonObject row) {
        int id = 1;
        for (JsonObject r : table(table)) {
            if (r.has("id")) id = Math.max(id, r.get("id").getAsInt() + 1);
        }
        row.addProperty("id", id);
        table(table).add(row);
        return id;
    }

    /** The text of a row's field, or "" when it has none. */
    public static String text(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
