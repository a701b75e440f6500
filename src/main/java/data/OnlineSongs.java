/*
 * Builds the online song list by downloading a text list and turning each non-empty line into an
 * absolute address.
 */
package data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * The songs offered online. The song host's list address is the "song.list.url" setting (a
 * system property); the list holds one file name a line, each resolved against that address.
 */
public final class OnlineSongs {
    public static ArrayList<String> urls = new ArrayList<>();

    /** Reads the host's list; blocks. No setting or a failed read gives an empty list. */
    public static ArrayList<String> fetch() {
        ArrayList<String> list = new ArrayList<>();
        String address = System.getProperty("song.list.url");
        if (address == null) return list;
        // Try-with-resources closes the reader on success and on failure, and lines are decoded as
        // UTF-8.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(address).openStream(), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.isEmpty()) list.add(new URL(new URL(address), line).toString());
            }
        } catch (IOException e) {
        }
        // An IOException after some lines were read still returns those lines; a malformed setting
        // is also an IOException and gives an empty list.
        return list;
    }
}
