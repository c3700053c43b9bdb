package com.engine.anim.effect;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The animated tiles: for a tile of the map, the tiles it cycles through and how many frames each
 * shows. Read once from mow/effects.txt, lines "tile ticks frame1 frame2 ...".
 */
public class Effects {
    static final Map<Integer, int[]> frames = new HashMap<>();
    static final Map<Integer, Integer> ticks = new HashMap<>();

    public static void init() {
        frames.clear();
        ticks.clear();
        try (BufferedReader in = new BufferedReader(Gdx.files.internal("mow/effects.txt").reader("UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\s+");
                int[] cycle = new int[parts.length - 2];
                for (int i = 0; i < cycle.length; i++) {
                    cycle[i] = Integer.parseInt(parts[i + 2]);
                }
                int tile = Integer.parseInt(parts[0]);
                ticks.put(tile, Integer.parseInt(parts[1]));
                frames.put(tile, cycle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
