package com.draleria.keyboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * An ImageView that can load its picture from a URL itself.
 */
public class LoadNotifyImageView extends ImageView {

    public LoadNotifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Loads the picture at that URL in the background and shows it once it is decoded.
    public void setImagePath(final String url) {
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(url);
                post(new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(bitmap);
                    }
                });
            }
        }.start();
    }

    // Downloads and decodes the picture at that URL; null when it cannot be had.
    public static Bitmap loadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
