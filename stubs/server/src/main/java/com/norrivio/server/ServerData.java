/*
 * Stand-in for the accounting server: the server's state, in memory. It starts from the data file master-data.txt
 * beside this class: sections "[NAME]", each with a header line of field names and one record per line, fields
 * separated by "|"; lines starting with "#" are comments. Services read and change the records; the master-data
 * reply is built from them on every request, so records added later are part of it.
 */
package com.norrivio.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerData {

    private final Map<String, List<Map<String, String>>> sections = new LinkedHashMap<>();

    /** The data of the data file shipped with the server. */
    public static ServerData load() {
        try (InputStream in = ServerData.class.getResourceAsStream("master-data.txt")) {
            return parse(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static ServerData parse(InputStream in) throws IOException {
        ServerData data = new ServerData();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        List<Map<String, String>> section = null;
        String[] header = null;
        for (String line; (line = reader.readLine()) != null;) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                section = data.records(line.substring(1, line.length() - 1));
                header = null;
            } else if (header == null) {
                header = line.split("\\|", -1);
            } else {
                String[] values = line.split("\\|", -1);
                Map<String, String> record = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) {
                    record.put(header[i].strip(), i < values.length ? values[i].strip() : "");
                }
                section.add(record);
            }
        }
        return data;
    }

    /** The records of a section (created empty when the file has none); services may add to and change them. */
    public List<Map<String, String>> records(String section) {
        return sections.computeIfAbsent(section, k -> new ArrayList<>());
    }

    /** The record of the section whose field "id" is the id, or null. */
    public Map<String, String> find(String section, long id) {
        for (Map<String, String> record : records(section)) {
            if (String.valueOf(id).equals(record.get("id"))) {
                return record;
            }
        }
        return null;
    }

    /** The next free id of a section: one more than the highest "id" in it (ids start at 1). */
    public long nextId(String section) {
        long max = 0;
        for (Map<String, String> record : records(section)) {
            max = Math.max(max, number(record.get("id")));
        }
        return max + 1;
    }

    /** A field as a number; empty or missing is 0. */
    public static long number(String field) {
        return field == null || field.isEmpty() ? 0 : Long.parseLong(field);
    }
}
