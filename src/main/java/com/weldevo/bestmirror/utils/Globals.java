/*
 * Keeps a list of frame names and reads the saved frame id list from private preferences, falling
 * back to ids 0, 1 and 2 when nothing is stored.
 */
package com.weldevo.bestmirror.utils;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Globals {

    public static String[] newFrameName = {"ramka1", "ramka2", "ramka3", "starwars", "moviestar", "robotic", "crystal", "flowerpower", "art"};
    private static int[] oldBackgroundsId = {0, 1, 2};

    @Nullable
    public static List<Integer> getIntegers(Context context) {
            SharedPreferences prefs = context.getSharedPreferences("frame", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // The default is the JSON form of oldBackgroundsId, "[0,1,2]", so a fresh install
            // parses to that list.
            String json = prefs.getString("frame", gson.toJson(oldBackgroundsId));
            // The TypeToken keeps the Integer element type at runtime, so Gson builds Integers
            // instead of Doubles.
            Type type = new TypeToken<List<Integer>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }
