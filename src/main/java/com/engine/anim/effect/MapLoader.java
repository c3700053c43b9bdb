/*
 * Parses a text map into a grid of tile numbers held in the single shared instance, where
 * EffectList's constructor reads the sheet, tile size, dimensions and cells. load must run before
 * an EffectList is built, and each load overwrites the previous map's fields. Header lines may
 * come in any order, and lines of any other kind are ignored.
 */
package com.engine.anim.effect;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a map: "<folder>map<index>.txt" with the lines
 * "tiles <sheet> <tile size>", "size <columns> <rows>" and one "row <cells>" line per row, where a
 * cell is '.' for empty or a digit/letter for tile 0-9 / 10-35. Digits are solid ground.
 */
public class MapLoader {
    private static final MapLoader INSTANCE = new MapLoader();
    String sheet;
    int tileSize;
    int columns;
    int rows;
    int[][] cells;

    public static MapLoader getInstance() {
        return INSTANCE;
    }

    public void load(String folder, int index) {
        // Example: folder "mow/" and index 3 give "mow/map3.txt"; the folder needs its trailing
        // slash.
        String path = folder + "map" + index + ".txt";
        List<String> rowLines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(Gdx.files.internal(path).reader("UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                // A blank line splits to a single empty string, so parts[0] always exists. A
                // "tiles" or "size" line with too few fields throws
                // ArrayIndexOutOfBoundsException.
                String[] parts = line.trim().split("\\s+");
                if (parts[0].equals("tiles")) {
                    sheet = parts[1];
                    tileSize = Integer.parseInt(parts[2]);
                } else if (parts[0].equals("size")) {
                    columns = Integer.parseInt(parts[1]);
                    rows = Integer.parseInt(parts[2]);
                } else if (parts[0].equals("row")) {
                    // A bare "row" line keeps its place as an all-empty row, so the later rows are
                    // not shifted up.
                    rowLines.add(parts.length > 1 ? parts[1] : "");
                }
            }
        } catch (IOException e) {
            // A read failure is rethrown unchecked, with the path in the message.
            throw new IllegalStateException("cannot read " + path, e);
        }
        // The grid follows the size line, not the row lines: missing rows and short rows are
        // padded with empty cells, and extra rows or characters are dropped.
        cells = new int[rows][columns];
        for (int r = 0; r < rows; r++) {
            String cellsOfRow = r < rowLines.size() ? rowLines.get(r) : "";
            for (int c = 0; c < columns; c++) {
                char ch = c < cellsOfRow.length() ? cellsOfRow.charAt(c) : '.';
                // Character.digit in radix 36 maps '0'-'9' to 0-9 and letters of either case to
                // 10-35, so 'b' gives 11. Any other character gives -1, the same as '.'.
                cells[r][c] = ch == '.' ? -1 : Character.digit(ch, 36);
            }
        }
    }
}
