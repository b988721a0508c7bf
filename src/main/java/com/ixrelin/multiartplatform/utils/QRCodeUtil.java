/*
 * encode turns text into a ZXing bit matrix and copies it pixel by pixel into a new ARGB bitmap.
 * It returns null for empty content, a non-positive size or an encoding error. createQRCode uses
 * medium error correction at a requested or default size. createQRCodeWithLogo encodes at the
 * default size with level H, then paints a white rounded frame and the scaled logo straight onto
 * that same bitmap.
 */
package com.ixrelin.multiartplatform.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code bitmaps (black on white) encoded with ZXing.
 */
public class QRCodeUtil {

    /**
     * Side length in pixels used when none is given, and always for logo codes.
     */
    private static final int DEFAULT_SIZE = 500;

    public static Bitmap createQRCode(String content) {
        return createQRCode(content, DEFAULT_SIZE);
    }

    /**
     * A size x size pixel QR code of content, or null when content is empty.
     */
    public static Bitmap createQRCode(String content, int size) {
        return encode(content, size, ErrorCorrectionLevel.M);
    }

    /**
     * A QR code with logo drawn in its middle (a fifth of the width, on a white frame). The
     * highest error correction level keeps the covered part readable. Null when content is empty.
     */
    public static Bitmap createQRCodeWithLogo(String content, Bitmap logo) {
        Bitmap qr = encode(content, DEFAULT_SIZE, ErrorCorrectionLevel.H);
        if (qr == null || logo == null || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return qr;
        }
        int size = qr.getWidth();
        // With the 500 px default, logoSize is 100 and frame is max(2, 10) = 10. That gives left =
        // top = 200, a white box from 190 to 310 with corner radius 20, and the logo filling 200
        // to 300.
        int logoSize = size / 5;
        int frame = Math.max(2, logoSize / 10);
        int left = (size - logoSize) / 2;
        int top = (size - logoSize) / 2;

        // Drawing onto qr itself works because encode makes it with createBitmap(width, height,
        // config), which is mutable.
        Canvas canvas = new Canvas(qr);
        Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(left - frame, top - frame, left + logoSize + frame, top + logoSize + frame),
                frame * 2, frame * 2, framePaint);
        Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The whole logo is scaled into a logoSize square, so a non-square logo is stretched.
        canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                new Rect(left, top, left + logoSize, top + logoSize), logoPaint);
        return qr;
    }

    private static Bitmap encode(String content, int size, ErrorCorrectionLevel level) {
        if (StringUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        // A quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // QRCodeWriter never returns fewer pixels than the code needs, so the matrix can
            // exceed size. This is why width and height are read back from it.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major layout: pixel (x, y) sits at y * width + x, matching the stride of width
        // passed to setPixels.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
