/*
 * Loads city.txt once, when the class loads, into an insertion-ordered map from province to
 * cities. getProvince copies the keys in file order; getCity returns the stored list itself, or
 * null for an unknown province.
 */
package com.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Scanner;

/**省份与城市，数据在 city.txt：每行 "省份:城市,城市"*/
public class City {
    private static final LinkedHashMap<String, ArrayList<String>> cities = new LinkedHashMap<>();

    static {
        Scanner scanner = new Scanner(City.class.getResourceAsStream("city.txt"), "UTF-8");
        while (scanner.hasNextLine()) {
            // A line "A:x,y" maps A to [x, y]; a line with no colon throws while the class loads.
            String[] parts = scanner.nextLine().split(":");
            cities.put(parts[0], new ArrayList<>(Arrays.asList(parts[1].split(","))));
        }
    }

    public static ArrayList<String> getProvince() {
        return new ArrayList<>(cities.keySet());
    }

    public static ArrayList<String> getCity(String province) {
        return cities.get(province);
    }
}
