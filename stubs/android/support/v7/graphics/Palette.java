// Stand-in for com.android.support:palette-v7, which no registry serves: the members the
// gallery calls, handing the work on to androidx.palette, its successor.
package android.support.v7.graphics;

import android.graphics.Bitmap;

public final class Palette {
    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    public static final class Builder {
        private final androidx.palette.graphics.Palette.Builder builder;

        Builder(Bitmap bitmap) {
            builder = androidx.palette.graphics.Palette.from(bitmap);
        }

        public void generate(final PaletteAsyncListener listener) {
            builder.generate(new androidx.palette.graphics.Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(androidx.palette.graphics.Palette palette) {
                    listener.onGenerated(new Palette(palette));
                }
            });
        }
    }

    private final androidx.palette.graphics.Palette palette;

    private Palette(androidx.palette.graphics.Palette palette) {
        this.palette = palette;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public int getDominantColor(int defaultColor) {
        return palette.getDominantColor(defaultColor);
    }
}
