/*
 * Generates QR codes and CODE_128 barcodes as Bitmaps through ZXing, and places a QR code on a
 * poster that is then written to disk. QR and barcode creation share encode, which paints the
 * BitMatrix in black and white and returns null on failure. createBarcode can add a band with the
 * content text underneath. The logo variant delegates to the QRCodeEncoder library.
 */
package com.lorvovel.cutter.frame.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * 二维码、条形码生成
 */
public class ZxingUtil {

    public static Bitmap createQRImage(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height);
    }

    /**
     * 带logo的二维码，需在子线程调用
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, int backgroundColor, Bitmap logo) {
        return QRCodeEncoder.syncEncodeQRCode(content, size, foregroundColor, backgroundColor, logo);
    }

    /**
     * 条形码（CODE_128），showText时在下方显示内容
     */
    public static Bitmap createBarcode(Context context, String content, int width, int height, boolean showText) {
        Bitmap code = encode(content, BarcodeFormat.CODE_128, width, height);
        // A null from encode is passed straight through, so callers must check for null whether or
        // not text is requested.
        if (!showText || code == null) return code;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DensityUtil.dip2px(context, 14));
        paint.setTextAlign(Paint.Align.CENTER);
        // The text band is one line of 14 dp text tall, using the font spacing rounded to whole
        // pixels.
        int textHeight = (int) (paint.getFontSpacing() + 0.5f);
        // The canvas is sized from the requested width and height, and the code bitmap is drawn at
        // its own size from the top-left corner.
        Bitmap result = Bitmap.createBitmap(width, height + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, 0, 0, null);
        // ascent is negative, so this baseline puts the top of the text at the bottom edge of the
        // barcode.
        canvas.drawText(content, width / 2f, height - paint.ascent(), paint);
        return result;
    }

    /**
     * 把二维码画在海报底部居中，并保存到savePath
     */
    public static Bitmap toConformBitmap(Bitmap background, Bitmap qrCode, String savePath) {
        int w = background.getWidth(), h = background.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        // The code is centered horizontally with its top at h minus 1.25 times its height: on a
        // 1000 px poster a 200 px code spans 750 to 950, leaving a quarter of its height below.
        canvas.drawBitmap(qrCode, (w - qrCode.getWidth()) / 2f, h - qrCode.getHeight() * 5 / 4f, null);
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            // Any path not ending in .png is saved as JPEG at quality 100. Write errors are only
            // logged, and the composed bitmap is returned anyway.
            result.compress(savePath.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 keeps a quiet zone one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // Content the format cannot encode raises WriterException or IllegalArgumentException,
            // and both make this method return null.
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are stored row by row, at index y * w + x.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
