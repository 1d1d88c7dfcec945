/*
 * Shows a dialog that is either a loading panel or a QR code image, and offers a static helper
 * that renders text into a square black-and-white bitmap. The last bitmap is kept in a field, so
 * calls made before the views exist are not lost. setQrCode and showLoading update that field at
 * once and touch the views only when the binding is present. setUiBeforShow then replays the field
 * once the views are built.
 */
package com.quaralix.eludriver.menu.tuijian;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.QrCodeDialogBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码对话框：生成中显示加载，生成后显示二维码
 */
public class QrCodeDialog extends BaseDialog<QrCodeDialog> {

    /**
     * Null until onCreateView inflates the layout, which is why every view update checks it first.
     */
    QrCodeDialogBinding binding;
    private Bitmap qrCode;

    public QrCodeDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_qrcode, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        if (qrCode != null) {
            setQrCode(qrCode);
        } else {
            showLoading();
        }
    }

    public void showLoading() {
        // Clearing the stored bitmap makes a later setUiBeforShow show the loading panel again,
        // not an old code.
        qrCode = null;
        if (binding != null) {
            binding.llLoading.setVisibility(View.VISIBLE);
            binding.llQrCode.setVisibility(View.GONE);
        }
    }

    public void setQrCode(Bitmap bitmap) {
        qrCode = bitmap;
        if (binding != null) {
            binding.ivQrCode.setImageBitmap(bitmap);
            binding.llLoading.setVisibility(View.GONE);
            binding.llQrCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 生成二维码图片，size 为边长像素
     */
    public static Bitmap createQrCode(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // The matrix can come out larger than size when the content needs more modules than fit,
        // so the real width and height are read back from it below.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major colour buffer: with size 600 this is 600 × 600 = 360000 ints, and the module
        // at (x, y) lands at index y * 600 + x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
