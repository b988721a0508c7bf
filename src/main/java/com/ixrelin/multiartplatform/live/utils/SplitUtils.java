package com.ixrelin.multiartplatform.live.utils;

import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the merged-stream canvas into equal cells, one per video track, filled row by row:
 * 1 track = whole canvas, 2 = side by side, 3-4 = 2x2, 5-6 = 3x2, 7-9 = 3x3, and so on.
 */
public class SplitUtils {

    /**
     * Cells for trackCount tracks on a streamWidth x streamHeight canvas, all at z 0; an empty list
     * when trackCount or the size is not positive.
     */
    public static List<QNMergeTrackOption> split(int trackCount, int streamWidth, int streamHeight) {
        List<QNMergeTrackOption> options = new ArrayList<>();
        if (trackCount <= 0 || streamWidth <= 0 || streamHeight <= 0) {
            return options;
        }
        // For example, 5 tracks give 3 columns and (5 + 2) / 3 = 2 rows. On a 1280x720 canvas the
        // cells are 426x360, and track 4 sits at x 426, y 360.
        int columns = (int) Math.ceil(Math.sqrt(trackCount));
        int rows = (trackCount + columns - 1) / columns;
        // Integer division can leave up to columns - 1 pixels unused at the right, and up to rows
        // - 1 at the bottom.
        int cellWidth = streamWidth / columns;
        int cellHeight = streamHeight / rows;
        for (int i = 0; i < trackCount; i++) {
            QNMergeTrackOption option = new QNMergeTrackOption();
            option.setX(i % columns * cellWidth);
            option.setY(i / columns * cellHeight);
            option.setZ(0);
            option.setWidth(cellWidth);
            option.setHeight(cellHeight);
            options.add(option);
        }
        return options;
    }
}
