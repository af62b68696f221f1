// Stand-in for ML Kit's code scanner, which needs Google Play services and a camera. The camera is the
// PNG image that the system property scanner.image names: ZXing reads its QR code. With no image the
// scan is cancelled, as when the user backs out.
package com.google.mlkit.vision.codescanner;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class GmsBarcodeScanner {
    /**
     * The returned task is already complete or cancelled in this stub, unlike ML Kit, whose task
     * finishes only after the user leaves its scanning screen.
     */
    public Task<Barcode> startScan() {
        CancellationTokenSource cancellation = new CancellationTokenSource();
        TaskCompletionSource<Barcode> scan = new TaskCompletionSource<>(cancellation.getToken());
        String image = System.getProperty("scanner.image");
        if (image == null) {
            cancellation.cancel();
            return scan.getTask();
        }
        try {
            BufferedImage picture = ImageIO.read(new File(image));
            int width = picture.getWidth();
            int height = picture.getHeight();
            int[] pixels = picture.getRGB(0, 0, width, height, null, 0, width);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            scan.setResult(new Barcode(new QRCodeReader().decode(bitmap).getText()));
        } catch (Exception e) {
            scan.setException(e);
        }
        return scan.getTask();
    }
}
