// Stand-in for the built-in printer service of woyou/Sunmi smart POS terminals (package
// woyou.aidlservice.jiuiv5, bound with the action woyou.aidlservice.jiuiv5.IWoyouService), a device
// service that no package registry serves. The host puts it on the device of a smart POS terminal.
// It prints on a 58 mm roll (384 dots across): "ESC @" starts a new bill, "ESC a n" and
// setAlignment place what follows left, centred or right, a bitmap is printed as it is, and a line
// feed adds blank paper. After each feed the bill so far is saved as a picture under
// target/printed, so that the printed bill can be looked at.
package woyou.aidlservice.jiuiv5;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrinterService extends Service {
    private static final int PAPER_WIDTH = 384;
    private static final int LINE_HEIGHT = 24;
    private static final File FOLDER = new File("target/printed");

    /** The strips of paper printed since the bill began. */
    private final List<Bitmap> strips = new ArrayList<>();
    private final List<File> bills = new ArrayList<>();
    private File bill;
    private int alignment;

    private final IWoyouService.Stub binder = new IWoyouService.Stub() {
        @Override
        public void sendRAWData(byte[] data, ICallback callback) {
            for (int i = 0; i + 1 < data.length; i++) {
                if (data[i] != 0x1B) continue;
                if (data[i + 1] == '@') {
                    strips.clear();
                    alignment = 0;
                    bill = null;
                } else if (data[i + 1] == 'a' && i + 2 < data.length) {
                    // n is 0, 1, 2 or the digits '0', '1', '2'.
                    alignment = data[i + 2] % 48;
                }
            }
        }

        @Override
        public void lineWrap(int n, ICallback callback) {
            Bitmap blank = Bitmap.createBitmap(PAPER_WIDTH, n * LINE_HEIGHT, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            strips.add(blank);
            save();
        }

        @Override
        public void setAlignment(int n, ICallback callback) {
            alignment = n;
        }

        @Override
        public void printBitmap(Bitmap bitmap, ICallback callback) {
            Bitmap strip = Bitmap.createBitmap(PAPER_WIDTH, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            strip.eraseColor(Color.WHITE);
            // What is wider than the paper is cut off at its edge.
            new Canvas(strip).drawBitmap(bitmap, alignment * (PAPER_WIDTH - bitmap.getWidth()) / 2f, 0, null);
            strips.add(strip);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The pictures of the bills printed so far, in order. */
    public List<File> bills() {
        return bills;
    }

    private void save() {
        if (bill == null) {
            bill = new File(FOLDER, "bill-" + System.currentTimeMillis() + ".png");
            bills.add(bill);
        }
        int height = 0;
        for (Bitmap strip : strips) height += strip.getHeight();
        Bitmap paper = Bitmap.createBitmap(PAPER_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paper);
        int top = 0;
        for (Bitmap strip : strips) {
            canvas.drawBitmap(strip, 0, top, null);
            top += strip.getHeight();
        }
        FOLDER.mkdirs();
        try (FileOutputStream out = new FileOutputStream(bill)) {
            paper.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("The printed bill could not be saved: " + bill, e);
        }
    }
}
